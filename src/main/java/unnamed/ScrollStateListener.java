/*
 * Receives only the new state, not scroll offsets or the row index.
 */
package unnamed;

/**
 * Hears whether a list has been scrolled past its threshold row (PagingScrollListener).
 */
public interface ScrollStateListener {
    void onThresholdChanged(boolean aboveThreshold);
}
