/*
 * The dialog is read from slot 0 at click time, so the slot can be filled after this listener is
 * made. A null array, an empty slot or a dialog that is already closed is ignored.
 */
package unnamed;

import android.app.Dialog;
import android.view.View;

/**
 * Closes the dialog kept in slot 0 of the array when its close button is tapped.
 */
public final class DialogCloseListener implements View.OnClickListener {
    public final Dialog[] dialogs;

    public final int kind;

    public DialogCloseListener(Dialog[] dialogs, int kind) {
        this.dialogs = dialogs;
        this.kind = kind;
    }

    @Override
    public void onClick(View view) {
        if (dialogs != null && dialogs[0] != null && dialogs[0].isShowing()) {
            dialogs[0].dismiss();
        }
    }
}
