/*
 * Exposes one shared cached thread pool as a Scheduler, through a method reference to its execute.
 */
package unnamed;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * The background scheduler for file and media work (a cached thread pool).
 */
public final class IoSchedulers {
    /**
     * Threads are created on demand and reused when idle; each is named io and marked daemon, so
     * none keeps the process alive.
     */
    private static final ExecutorService POOL = Executors.newCachedThreadPool(r -> {
        Thread thread = new Thread(r, "io");
        thread.setDaemon(true);
        return thread;
    });

    public static final Scheduler io = POOL::execute;
}
