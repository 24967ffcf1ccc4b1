/*
 * Holds only the context used to show in-house ads, with no other state.
 */
package unnamed;

import android.content.Context;

/**
 * Shows the app's own ads in a dialog.
 */
public class AdDialogHelper {
    public Context context;
}
