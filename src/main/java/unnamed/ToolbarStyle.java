/*
 * Plain holder; both ints are 0 until a provider fills them.
 */
package unnamed;

/**
 * Colours of the picker's toolbar: the title colour and the navigation icon (0 keeps the
 * layout's own).
 */
public class ToolbarStyle {
    public int titleTextColor;
    public int navigationIconRes;
}
