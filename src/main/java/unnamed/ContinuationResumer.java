/*
 * Adapts a Kotlin one-argument function into resuming a held continuation.
 */
package unnamed;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

public final class ContinuationResumer extends Lambda implements Function1 {
    final Continuation continuation;

    public ContinuationResumer(Continuation resumable) {
        super(1);
        this.continuation = resumable;
    }

    @Override
    public Object invoke(Object obj) {
        invoke((Throwable) obj);
        return Unit.INSTANCE;
    }

    /**
     * The throwable is ignored, so the continuation always resumes normally with Unit, even when a
     * non-null throwable arrives.
     */
    public final void invoke(Throwable th) {
        Continuation cont = this.continuation;
        // A successful Result is the value itself.
        cont.resumeWith(Unit.INSTANCE);
    }
}
