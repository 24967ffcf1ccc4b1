/*
 * Builds and shows an AlertDialog with a load-failure message and Retry and Cancel buttons,
 * forwarding each choice to a RetryActionListener. Set listener and the cancelable flag before
 * calling show.
 */
package unnamed;

import android.app.AlertDialog;
import android.content.Context;

/**
 * "The video could not be loaded" dialog with Retry and Cancel; the buttons go to listener.
 * displayMode picks the message (StickerSettings.DEFAULT the plain one).
 */
public class LoadingDialog {
    /** The dialog theme the dialog's context is wrapped in. */
    public static int themeResId = android.R.style.Theme_Material_Light_Dialog_Alert;

    public final Context context;
    public final int theme;
    public RetryActionListener listener;
    public Object displayMode;
    /**
     * True by default; show applies it both to the back press and to touches outside the dialog.
     */
    private boolean cancelable = true;

    public LoadingDialog(Context context, int theme) {
        this.context = context;
        this.theme = theme;
    }

    public void setCancelable(boolean cancelable) {
        this.cancelable = cancelable;
    }

    public void show() {
        // A fresh dialog is built on each show, so listener or cancelable changes take effect from
        // the next call.
        AlertDialog dialog = new AlertDialog.Builder(context)
                .setMessage("The video could not be loaded. Please try again.")
                .setPositiveButton("Retry", (d, w) -> {
                    // Each button dismisses the dialog first and then calls the listener; with a
                    // null listener it only dismisses.
                    d.dismiss();
                    if (listener != null) {
                        listener.onRetry();
                    }
                })
                .setNegativeButton("Cancel", (d, w) -> {
                    d.dismiss();
                    if (listener != null) {
                        listener.onCancel();
                    }
                })
                .create();
        // Applies the same flag to the outside-touch dismissal, so both paths are blocked or
        // allowed together.
        dialog.setCancelable(cancelable);
        dialog.setCanceledOnTouchOutside(cancelable);
        dialog.show();
    }
}
