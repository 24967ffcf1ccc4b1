package unnamed;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

/**
 * One-argument Kotlin function that ignores the failure cause and calls outer.onComplete.
 * super(1) gives the function arity.
 */
public final class ErrorCallbackLambda extends Lambda implements Function1 {
    final CompletionListener outer;

    public ErrorCallbackLambda(CompletionListener owner) {
        super(1);
        this.outer = owner;
    }

    @Override
    public Object invoke(Object cause) {
        // A non-Throwable argument throws ClassCastException. The bridge always returns Unit.
        this.invoke((Throwable)cause);
        return Unit.INSTANCE;
    }

    public final void invoke(Throwable cause) {
        this.outer.onComplete();
    }
}
