/*
 * Collects a view, a cancelable flag and a theme; each call to create builds a new dialog holder
 * from their current values.
 */
package unnamed;

import android.content.Context;
import android.view.View;

/**
 * Builds a {@link PurchaseDialogHolder} around a custom view.
 */
public class AlertDialogBuilder {

    public final Context context;
    public View view;
    /**
     * Defaults to true, and create always passes it on, so setCancelable(false) is needed to stop
     * cancelling.
     */
    public boolean cancelable = true;

    /** The dialog theme; 0 takes the context's default alert dialog theme. */
    public int themeResId;

    public AlertDialogBuilder(Context context) {
        this.context = context;
    }

    public AlertDialogBuilder(Context context, int themeResId) {
        this.context = context;
        this.themeResId = themeResId;
    }

    public AlertDialogBuilder setView(View view) {
        this.view = view;
        return this;
    }

    public AlertDialogBuilder setCancelable(boolean cancelable) {
        this.cancelable = cancelable;
        return this;
    }

    public PurchaseDialogHolder create() {
        PurchaseDialogHolder dialog = new PurchaseDialogHolder(context, themeResId);
        // A null view is skipped, leaving the dialog's own content.
        if (view != null) {
            dialog.setView(view);
        }
        dialog.setCancelable(cancelable);
        return dialog;
    }
}
