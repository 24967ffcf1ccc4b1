/*
 * A single callback that hands back the dialog and the pressed button's which value for the
 * implementer to act on.
 */
package unnamed;

import android.content.DialogInterface;

/**
 * Told which button of a dialog was pressed (DialogInterface.BUTTON_POSITIVE is -1, BUTTON_NEGATIVE -2).
 */
public interface DialogActionListener {
    void onDialogAction(DialogInterface dialogInterface, int which);
}
