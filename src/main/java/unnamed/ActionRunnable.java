/*
 * Runs one deferred step picked by kind, and only kind 7 has a body. For kind 7, target must be
 * the DelegatingWorker and arg the delegate's startWork future. Under the worker's lock, the step
 * settles the worker's own future either as a retry or as a follower of the delegate's result.
 */
package unnamed;

import androidx.work.ListenableWorker;

import com.google.common.util.concurrent.ListenableFuture;

/**
 * A deferred step chosen by kind. Kind 7 (listener of a delegate's startWork future, see
 * TaskRunner kind 12): under the worker's lock, a retry when the constraints became unmet,
 * otherwise the worker's future follows the delegate's. Kind 23 hands chosen files to a file
 * picker's UI, which is not in this tree, so it does nothing here.
 */
public final class ActionRunnable implements Runnable {
    public final int kind;
    public final Object target;
    public final Object arg;

    public ActionRunnable(int kind, Object target, Object arg) {
        this.kind = kind;
        this.target = target;
        this.arg = arg;
    }

    @Override
    public void run() {
        if (kind == 7) {
            DelegatingWorker worker = (DelegatingWorker) target;
            // When the constraints flag is written under this same lock, the check and the setting
            // of the future cannot interleave with that write.
            synchronized (worker.lock) {
                if (worker.areConstraintsUnmet) {
                    worker.future.set(new ListenableWorker.Result.Retry());
                } else {
                    // arg is cast here, so a kind-7 runnable built with anything other than a
                    // ListenableFuture fails with ClassCastException.
                    worker.future.setFuture((ListenableFuture<ListenableWorker.Result>) arg);
                }
            }
        }
    }
}
