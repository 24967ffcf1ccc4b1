/*
 * Holds a context and a flag telling whether the dialog is shown.
 */
package unnamed;

import android.content.Context;

/**
 * The dialog that sends the user to the Play subscriptions page.
 */
public class ManageSubscriptionDialog {
    public Context context;

    public boolean isDialogShown;
}
