/*
 * Builds a non-cancelable AlertDialog from strings set by the factory methods and sends every
 * button press to one dispatch method. All factory variants end in the five-argument newInstance,
 * which uses empty strings for missing labels so those buttons are left out. Callers set one of
 * the three listener fields, call createDialog or one of its aliases, and show the returned dialog
 * themselves.
 */
package unnamed;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.text.TextUtils;

/**
 * A simple confirm dialog: title, message and up to three buttons (an empty label leaves the
 * button out). The button pressed goes to listener, else to callback, else to confirmDelegate.
 */
public class ConfirmDialog {
    public String title;
    public String message;
    public String positiveText;
    public String negativeText;
    public String neutralText;
    public DialogButtonListener listener;
    public DialogButtonListener callback;
    public DialogButtonListener confirmDelegate;

    public static ConfirmDialog newInstance(String title, String message, String positiveText) {
        // The empty negative and neutral labels give a dialog with one button.
        return newInstance(title, message, positiveText, "", "");
    }

    public static ConfirmDialog newInstance(String title, String message, String positiveText, String negativeText) {
        return newInstance(title, message, positiveText, negativeText, "");
    }

    public static ConfirmDialog newInstance(String title, String message, String positiveText, String negativeText, String neutralText) {
        ConfirmDialog confirmDialog = new ConfirmDialog();
        confirmDialog.title = title;
        confirmDialog.message = message;
        confirmDialog.positiveText = positiveText;
        confirmDialog.negativeText = negativeText;
        confirmDialog.neutralText = neutralText;
        return confirmDialog;
    }

    /** Same as newInstance with three buttons. */
    public static ConfirmDialog create(String title, String message, String positiveText, String negativeText, String neutralText) {
        return newInstance(title, message, positiveText, negativeText, neutralText);
    }

    /** Same as newInstance with three buttons. */
    public static ConfirmDialog newInstanceWithCancel(String title, String message, String positiveText, String negativeText, String neutralText) {
        return newInstance(title, message, positiveText, negativeText, neutralText);
    }

    /** Builds the dialog (not shown yet); null without a context. */
    public Dialog createDialog(Context context) {
        if (context == null) {
            return null;
        }
        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        // With an empty or null title, no title is set.
        if (!TextUtils.isEmpty(title)) {
            builder.setTitle(title);
        }
        builder.setMessage(message);
        // Back and outside taps do not close the dialog, so a button must be pressed.
        builder.setCancelable(false);
        if (!TextUtils.isEmpty(positiveText)) {
            // All three buttons share dispatch; the which argument, such as BUTTON_POSITIVE, tells
            // the listener which button was pressed.
            builder.setPositiveButton(positiveText, this::dispatch);
        }
        if (!TextUtils.isEmpty(negativeText)) {
            builder.setNegativeButton(negativeText, this::dispatch);
        }
        if (!TextUtils.isEmpty(neutralText)) {
            builder.setNeutralButton(neutralText, this::dispatch);
        }
        AlertDialog dialog = builder.create();
        // The owner lets a listener reach the activity (ExitDialogListener closes it).
        if (context instanceof Activity) {
            dialog.setOwnerActivity((Activity) context);
        }
        return dialog;
    }

    /** Same as createDialog. */
    public Dialog build(Context context) {
        return createDialog(context);
    }

    /** Same as createDialog. */
    public Dialog buildDialog(Context context) {
        return createDialog(context);
    }

    private void dispatch(DialogInterface dialog, int which) {
        // listener comes before callback, and callback before confirmDelegate; with only
        // confirmDelegate set, it receives the press.
        DialogButtonListener target = listener != null ? listener : (callback != null ? callback : confirmDelegate);
        if (target != null) {
            target.onDialogButtonClick(dialog, which);
        } else {
            // With no listener set, the press just dismisses the dialog.
            dialog.dismiss();
        }
    }
}
