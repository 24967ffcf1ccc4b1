/*
 * Callback for a pick in an OptionDialogBuilder list, given the dialog and the index.
 */
package unnamed;

import android.content.DialogInterface;

/**
 * Told which entry of an OptionDialogBuilder list was picked (0-based position).
 */
public interface OptionSelectListener {
    void onOptionSelected(DialogInterface dialog, int position);
}
