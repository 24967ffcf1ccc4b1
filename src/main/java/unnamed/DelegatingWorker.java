/*
 * Abstract base for a worker that forwards its work to a delegate worker. It declares the shared
 * fields and implements WorkConstraintsCallback, but contains no logic of its own.
 */
package unnamed;

import android.content.Context;

import androidx.work.ListenableWorker;
import androidx.work.Logger;
import androidx.work.WorkerParameters;
import androidx.work.impl.constraints.WorkConstraintsCallback;
import androidx.work.impl.utils.futures.SettableFuture;

/**
 * The state of a worker that runs another worker, named in its input data, once that work's
 * constraints are met (TaskRunner kind 12 works on it): the parameters handed on to the delegate,
 * the delegate itself, the lock and flag for unmet constraints, and the future of the result.
 */
public abstract class DelegatingWorker extends ListenableWorker implements WorkConstraintsCallback {
    public static final String TAG = Logger.tagWithPrefix("ConstraintTrkngWrkr");

    public final WorkerParameters workerParameters;
    public final Object lock = new Object();
    /**
     * Volatile, so a write made on a constraint callback thread is seen by other threads that read
     * it.
     */
    public volatile boolean areConstraintsUnmet;
    /**
     * A SettableFuture completes only once; later set calls do not change its result.
     */
    public final SettableFuture<ListenableWorker.Result> future = SettableFuture.create();
    public ListenableWorker delegate;

    public DelegatingWorker(Context context, WorkerParameters workerParameters) {
        super(context, workerParameters);
        this.workerParameters = workerParameters;
    }
}
