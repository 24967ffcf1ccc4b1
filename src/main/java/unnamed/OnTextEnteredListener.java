/*
 * One-method callback from the text input dialog back to the editor.
 */
package unnamed;

/**
 * Told the text typed into the text input dialog: a new text layer, or the new text of the
 * selected one when isUpdate is set.
 */
public interface OnTextEnteredListener {
    void onTextEntered(String text, boolean isUpdate);
}
