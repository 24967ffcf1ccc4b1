/*
 * Holds one static int read by the crop screen.
 */
package unnamed;

/**
 * A shared flag value the crop screen reads at start.
 */
public final class Flags {
    public static int value = 0;
}
