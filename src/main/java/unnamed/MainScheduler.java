/*
 * A Scheduler that posts each Runnable to the main thread's queue.
 */
package unnamed;

import android.os.Handler;
import android.os.Looper;

/**
 * Runs work on the main thread.
 */
public class MainScheduler implements Scheduler {
    private final Handler handler = new Handler(Looper.getMainLooper());

    @Override
    public void schedule(Runnable work) {
        // post always queues the work, even from the main thread, so it runs later and in the
        // order posted.
        handler.post(work);
    }
}
