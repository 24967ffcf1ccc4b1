/*
 * Bridges a coroutine Deferred to a CallbackToFutureAdapter completer. When invoked with a
 * throwable or null, it does one of three things: on null it sets the Deferred's completed value,
 * on a CancellationException it cancels the future, and on any other throwable it fails the
 * future.
 */
package unnamed;

import androidx.concurrent.futures.CallbackToFutureAdapter;

import java.util.concurrent.CancellationException;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;
import kotlinx.coroutines.Deferred;

public final class FutureCompletionCallback extends Lambda implements Function1 {
    final CallbackToFutureAdapter.Completer completer;

    final Deferred source;

    public FutureCompletionCallback(CallbackToFutureAdapter.Completer completer, Deferred source) {
        super(1);
        this.completer = completer;
        this.source = source;
    }

    @Override
    public Object invoke(Object obj) {
        // Kotlin calls this generic Function1 entry point, which casts its argument to Throwable
        // and returns Unit as the interface requires.
        invoke((Throwable) obj);
        return Unit.INSTANCE;
    }

    public final void invoke(Throwable th) {
        if (th == null) {
            CallbackToFutureAdapter.Completer resultCompleter = this.completer;
            // getCompleted returns the Deferred's value and throws if the Deferred has not
            // completed yet.
            Object result = this.source.getCompleted();
            // set marks the completer as used even when no future is attached, and clears its
            // references only when this call actually completed the future.
            resultCompleter.set(result);
            return;
        }
        if (th instanceof CancellationException) {
            this.completer.setCancelled();
            return;
        }
        this.completer.setException(th);
    }
}
