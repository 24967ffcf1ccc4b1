/*
 * Cancel flag for a video process; it is volatile so a value set from another thread is seen.
 */
package unnamed;

/**
 * The cancelled flag of a running video process; the process stops once it is set.
 */
public class ProcessState {
    public volatile boolean cancelled;
}
