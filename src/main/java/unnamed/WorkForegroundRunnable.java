/*
 * Runs before a WorkManager worker and completes future when the worker may proceed. Work that
 * needs no step completes future at once. Expedited work below API 31 gets a fresh future and two
 * ForegroundTask steps on the main-thread executor: step 0 is started directly, and step 1 runs
 * once that future completes.
 */
package unnamed;

import android.content.Context;
import android.os.Build;

import androidx.work.ForegroundUpdater;
import androidx.work.ListenableWorker;
import androidx.work.Logger;
import androidx.work.impl.model.WorkSpec;
import androidx.work.impl.utils.futures.SettableFuture;
import androidx.work.impl.utils.taskexecutor.TaskExecutor;

public final class WorkForegroundRunnable implements Runnable {

    public static final String TAG = Logger.tagWithPrefix("WorkForegroundRunnable");

    public final SettableFuture future = SettableFuture.create();

    public final Context context;

    public final ListenableWorker listenableWorker;

    public final ForegroundUpdater foregroundUpdater;

    public final TaskExecutor taskExecutor;

    public final WorkSpec workSpec;

    public WorkForegroundRunnable(
            Context context,
            WorkSpec workSpec,
            ListenableWorker listenableWorker,
            ForegroundUpdater foregroundUpdater,
            TaskExecutor taskExecutor) {
        this.context = context;
        this.workSpec = workSpec;
        this.listenableWorker = listenableWorker;
        this.foregroundUpdater = foregroundUpdater;
        this.taskExecutor = taskExecutor;
    }

    @Override
    public final void run() {
        // Work that is not expedited, or API 31 and later, needs no step, so the future
        // completes with null at once.
        if (!workSpec.expedited || Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            future.set(null);
            return;
        }
        final SettableFuture foregroundFuture = SettableFuture.create();
        TaskExecutor runner = taskExecutor;
        // The listener is added after the first task is posted. A SettableFuture runs listeners
        // added after completion right away, so step 1 still runs if step 0 finishes first.
        runner.getMainThreadExecutor().execute(new ForegroundTask(this, foregroundFuture, 0));
        foregroundFuture.addListener(new ForegroundTask(this, foregroundFuture, 1), runner.getMainThreadExecutor());
    }
}
