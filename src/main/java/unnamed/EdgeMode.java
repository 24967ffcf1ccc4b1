/*
 * Three values; BOTH covers TOP and BOTTOM at once.
 */
package unnamed;

/**
 * Which edge or edges something applies to (see EdgeSwitchMapHolder).
 */
public enum EdgeMode {
    TOP,
    BOTTOM,
    BOTH
}
