package unnamed;

import android.content.Context;

import androidx.work.ListenableWorker;

/**
 * Completes `future` once the foreground step finishes or is skipped.
 */
public final class WorkForegroundRunnable implements Runnable {

    public static final String TAG = WorkLogger.createTag("WorkForegroundRunnable");

    public final SettableResultFuture future = new SettableResultFuture();

    public final Context context;

    public final ListenableWorker listenableWorker;

    public final ForegroundSetter foregroundUpdater;

    public final TaskRunner taskExecutor;

    public final WorkDefinition workSpec;

    public WorkForegroundRunnable(
            Context context,
            WorkDefinition workSpec,
            ListenableWorker listenableWorker,
            DefaultForegroundSetter foregroundUpdater,
            TaskRunner taskExecutor) {
        this.context = context;
        this.workSpec = workSpec;
        this.listenableWorker = listenableWorker;
        this.foregroundUpdater = foregroundUpdater;
        this.taskExecutor = taskExecutor;
    }

    @Override
    public final void run() {
        // Work that is not foreground, or a passing SDK check, needs no step, so the future
        // completes with null at once.
        if (!workSpec.runInForeground || PlatformChecks.isRecentSdk()) {
            future.set(null);
            return;
        }
        final SettableResultFuture foregroundFuture = new SettableResultFuture();
        DefaultTaskRunner runner = (DefaultTaskRunner) taskExecutor;
        ((WorkExecutor) runner.executor).execute(new ForegroundTask(this, foregroundFuture, 0));
        // The second task runs only after foregroundFuture completes, on the same executor as the
        // first.
        foregroundFuture.addListener(new ForegroundTask(this, foregroundFuture, 1), (WorkExecutor) runner.executor);
    }
}
