package unnamed;

/**
 * The editor screen the video tool fragments report back to (a VideoEditorFragment).
 */
public interface OnFontSelectListener {
}
