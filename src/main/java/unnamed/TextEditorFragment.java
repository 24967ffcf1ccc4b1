/*
 * Fragment holding the EditText of a text sticker's editor. hideEditor only hides the soft
 * keyboard, using InputMethodManager and the field's window token.
 */
package unnamed;

import android.widget.EditText;
import androidx.fragment.app.Fragment;

/**
 * Edits the text of a text sticker.
 */
public class TextEditorFragment extends Fragment {
    public EditText editText;

    /**
     * Closes the editor; true also hides the keyboard.
     */
    public void hideEditor(boolean hideKeyboard) {
        // With false, or before editText is set, the call does nothing.
        if (hideKeyboard && editText != null) {
            android.view.inputmethod.InputMethodManager manager = (android.view.inputmethod.InputMethodManager) editText.getContext().getSystemService(android.content.Context.INPUT_METHOD_SERVICE);
            if (manager != null) {
                manager.hideSoftInputFromWindow(editText.getWindowToken(), 0);
            }
        }
    }
}
