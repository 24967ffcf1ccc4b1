package unnamed;

import java.util.concurrent.CancellationException;

/**
 * Copies the source's outcome into the completer's future. Success sets the result,
 * CancellationException cancels, and any other throwable fails it.
 */
public final class FutureCompletionCallback extends FunctionBase implements UnaryFunction {
    final FutureCompleter completer;

    final AsyncResult source;

    public FutureCompletionCallback(FutureCompleter completer, AsyncResult source) {
        super(1);
        this.completer = completer;
        this.source = source;
    }

    @Override
    public Object invoke(Object obj) {
        // A null throwable means the source finished normally.
        invoke((Throwable) obj);
        return UnitValue.INSTANCE;
    }

    public final void invoke(Throwable th) {
        if (th == null) {
            FutureCompleter resultCompleter = this.completer;
            Object result = this.source.getResult();
            // completed is set before the future is touched, even when no future is attached.
            resultCompleter.completed = true;
            CompleterFuture resultFuture = resultCompleter.future;
            // The references are cleared only when this call actually completed the future. If it
            // was already done, they stay.
            if (resultFuture != null && resultFuture.delegate.set(result)) {
                resultCompleter.key = null;
                resultCompleter.future = null;
                resultCompleter.cancelSignal = null;
            }
            return;
        }
        if (th instanceof CancellationException) {
            this.completer.completed = true;
            CompleterFuture future = this.completer.future;
            if (future != null && future.delegate.cancel(true)) {
                FutureCompleter cancelledCompleter = this.completer;
                cancelledCompleter.key = null;
                cancelledCompleter.future = null;
                cancelledCompleter.cancelSignal = null;
                return;
            }
            return;
        }
        this.completer.completed = true;
        CompleterFuture failedFuture = this.completer.future;
        if (failedFuture != null && failedFuture.delegate.setException(th)) {
            FutureCompleter failedCompleter = this.completer;
            failedCompleter.key = null;
            failedCompleter.future = null;
            failedCompleter.cancelSignal = null;
        }
    }
}
