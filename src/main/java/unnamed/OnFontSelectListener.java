package unnamed;

/**
 * The editor screen the video tool fragments report back to (a VideoEditorFragment).
 */
public interface OnFontSelectListener {
    /** A font was picked for the selected text. */
    void applyFontToSticker(String fontName, android.graphics.Typeface typeface);
}
