/*
 * getToolbarStyle always returns null, so a caller must handle a null style before reading its
 * fields.
 */
package unnamed;

/**
 * The toolbar style a host app may give the photo picker; none is given here, so the picker layout
 * keeps its own colours.
 */
public final class ThemeProvider {
    private ThemeProvider() {
    }

    public static ToolbarStyle getToolbarStyle() {
        return null;
    }
}
