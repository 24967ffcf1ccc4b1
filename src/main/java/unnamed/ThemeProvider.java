package unnamed;

/**
 * The toolbar style a host app may give the photo picker; null (the default) keeps the picker
 * layout's own colours.
 */
public final class ThemeProvider {
    private static ToolbarStyle toolbarStyle;

    private ThemeProvider() {
    }

    public static ToolbarStyle getToolbarStyle() {
        return toolbarStyle;
    }

    public static void setToolbarStyle(ToolbarStyle style) {
        toolbarStyle = style;
    }
}
