/*
 * Holds the window length only; it keeps no timestamps and drops nothing itself.
 */
package unnamed;

/**
 * The length in milliseconds of a window within which repeated actions are dropped.
 */
public class DebounceTimer {
    public final long windowMs;

    public DebounceTimer(long windowMs) {
        this.windowMs = windowMs;
    }
}
