package unnamed;

/**
 * A TouchItemCallback with both swipe and long-press drag turned off.
 */
public abstract class LockedTouchCallback extends TouchItemCallback {
}
