/*
 * Implementations choose the thread; schedule returns nothing, so callers get no result or
 * completion signal.
 */
package unnamed;

/**
 * Runs work somewhere: on a background thread (IoSchedulers.io) or the main thread
 * (AppSchedulers.mainThread).
 */
public interface Scheduler {
    void schedule(Runnable work);
}
