/*
 * Three constants; BOTH covers a banner placed at top and at bottom.
 */
package unnamed;

/**
 * Where a banner sits on the screen, which decides the dividers shown around it.
 */
public enum AdPosition {
    TOP,
    BOTTOM,
    BOTH
}
