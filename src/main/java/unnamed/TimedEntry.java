/*
 * Each entry gets its own Timing object at creation, so timing.order can be set at once without a
 * null check.
 */
package unnamed;

/**
 * An entry kept in order of its timing (ActionDispatcher.addSorted).
 */
public class TimedEntry {
    public Timing timing = new Timing();

    /** The place of an entry in the order: lower goes first. */
    public static class Timing {
        public int order;
    }
}
