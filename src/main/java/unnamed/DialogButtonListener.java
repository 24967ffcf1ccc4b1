/*
 * The dialog is passed along so the listener can dismiss it itself, as DialogCallback does.
 */
package unnamed;

import android.content.DialogInterface;

/**
 * Receives the button pressed in a ConfirmDialog: DialogInterface.BUTTON_POSITIVE (-1),
 * BUTTON_NEGATIVE (-2) or BUTTON_NEUTRAL (-3).
 */
public interface DialogButtonListener {
    void onDialogButtonClick(DialogInterface dialog, int which);
}
