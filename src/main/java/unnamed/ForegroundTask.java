/*
 * Two steps, chosen by kind, move a worker into the foreground. Kind 0 links foregroundFuture to
 * the worker's getForegroundInfoAsync result. Kind 1 is meant to run once foregroundFuture has
 * completed: it reads the info and links runnable.future to the updater's setForegroundAsync, so
 * the outcome of that call becomes the runnable's result.
 */
package unnamed;

import androidx.work.ForegroundInfo;
import androidx.work.impl.utils.futures.SettableFuture;

/**
 * The two steps of a WorkForegroundRunnable. Kind 0 asks the worker for its foreground info
 * (unless the work was cancelled); kind 1, once that info is there, moves the work to the
 * foreground and completes the runnable's future when that is done, or fails it.
 */
public final class ForegroundTask implements Runnable {
    public final WorkForegroundRunnable runnable;
    public final SettableFuture foregroundFuture;
    public final int kind;

    public ForegroundTask(WorkForegroundRunnable runnable, SettableFuture foregroundFuture, int kind) {
        this.runnable = runnable;
        this.foregroundFuture = foregroundFuture;
        this.kind = kind;
    }

    @Override
    public void run() {
        if (kind == 0) {
            // If the work was already cancelled, foregroundFuture is cancelled instead, so
            // whatever waits on it stops rather than waiting forever.
            if (!runnable.future.isCancelled()) {
                foregroundFuture.setFuture(runnable.listenableWorker.getForegroundInfoAsync());
            } else {
                foregroundFuture.cancel(true);
            }
            return;
        }
        // When the work was cancelled in the meantime, runnable.future is left untouched.
        if (runnable.future.isCancelled()) {
            return;
        }
        try {
            // get blocks until foregroundFuture is done; an exception it throws, including one
            // from cancellation, reaches the catch below and fails runnable.future.
            ForegroundInfo info = (ForegroundInfo) foregroundFuture.get();
            // A worker that returns null info breaks its contract; throwing here fails
            // runnable.future with a message that names the worker class.
            if (info == null) {
                throw new IllegalStateException("Worker was marked important (" + runnable.workSpec.workerClassName
                        + ") but did not provide ForegroundInfo");
            }
            runnable.future.setFuture(runnable.foregroundUpdater.setForegroundAsync(runnable.context,
                    runnable.listenableWorker.getId(), info));
        } catch (Throwable th) {
            // Catching Throwable ensures runnable.future is always completed and never left
            // pending.
            runnable.future.setException(th);
        }
    }
}
