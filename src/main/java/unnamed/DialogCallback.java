/*
 * Whatever button is pressed, the dialog is dismissed and target, cast to an Activity, is finished
 * with RESULT_CANCELED. The target must therefore be an Activity, or the cast throws
 * ClassCastException.
 */
package unnamed;

import android.app.Activity;
import android.content.DialogInterface;

/**
 * ConfirmDialog listener. Kind 12: the crop screen's "cannot play this video" dialog; OK closes
 * the screen with RESULT_CANCELED.
 */
public final class DialogCallback implements DialogButtonListener {
    public final Object target;
    public final int kind;

    public DialogCallback(Object target, int kind) {
        this.target = target;
        this.kind = kind;
    }

    @Override
    public void onDialogButtonClick(DialogInterface dialog, int which) {
        dialog.dismiss();
        Activity activity = (Activity) target;
        // The result is set before finish, so the calling screen receives RESULT_CANCELED.
        activity.setResult(Activity.RESULT_CANCELED);
        activity.finish();
    }
}
