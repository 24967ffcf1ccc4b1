/*
 * AlertDialog subclass with the two base constructors; themeResId picks the dialog's theme, and
 * the one-argument form uses the default dialog theme of the context.
 */
package unnamed;

import android.content.Context;

import androidx.appcompat.app.AlertDialog;

/**
 * A dialog built by {@link AlertDialogBuilder}: EditActivity's purchase dialog and the other
 * custom-view dialogs of the app.
 */
public class PurchaseDialogHolder extends AlertDialog {

    public PurchaseDialogHolder(Context context) {
        super(context);
    }

    public PurchaseDialogHolder(Context context, int themeResId) {
        super(context, themeResId);
    }
}
