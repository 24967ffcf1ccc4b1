/*
 * Declares one abstract hook, nextDelayNanos, that each subclass implements to report how long a
 * waiter should sleep.
 */
package unnamed;

/**
 * A queue of timed tasks that TaskRunner kind 11 waits on: nextDelayNanos tells, for the given
 * time, how long to wait before polling again (0: poll at once, -1: nothing left, stop waiting).
 */
public abstract class TimerQueue {
    public abstract long nextDelayNanos(long nowNanos);
}
