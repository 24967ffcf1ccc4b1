/*
 * Holds the shared state of background frame loading. A single daemon thread runs scheduled jobs
 * one after another and never keeps the process alive, and a raw list holds the tasks that are
 * still pending.
 */
package unnamed;

import java.util.ArrayList;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;

/**
 * Background queue of the trimmer's thumbnail loading: one thread, so frames load in order. tasks
 * holds the pending Futures (guarded by TaskQueue.class) so release can cancel them.
 */
public final class TaskQueue {
    public static final ScheduledExecutorService executor = Executors.newSingleThreadScheduledExecutor(r -> {
        Thread thread = new Thread(r, "trim-frames");
        thread.setDaemon(true);
        return thread;
    });
    public static final ArrayList tasks = new ArrayList();
}
