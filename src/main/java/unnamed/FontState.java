/*
 * Keeps the selection in a static field, so every screen reads and writes the same value; the
 * private constructor prevents instances.
 */
package unnamed;

/**
 * The index of the selected font within the loaded font list, -1 when none.
 */
public final class FontState {
    public static int selectedIndex = -1;

    private FontState() {
    }
}
