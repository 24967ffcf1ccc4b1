/*
 * Click listener for the purchase dialog's buttons in EditActivity. Every click first dismisses
 * the dialog if it is showing, and then only kind 1 goes on to launch the fragment host.
 */
package unnamed;

import android.content.Intent;
import android.view.View;

import com.ui.activity.BaseFragmentActivity;
import com.ui.activity.EditActivity;

/**
 * Buttons of EditActivity's purchase dialog: kind 0 closes it, kind 1 opens the purchase screen
 * (BaseFragmentActivity, EXTRA_FRAGMENT_SIGNUP 4).
 */
public final class ClickAction implements View.OnClickListener {

    public final EditActivity activity;
    public final int kind;

    public ClickAction(EditActivity activity, int kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public void onClick(View view) {
        if (activity.purchaseDialog != null && activity.purchaseDialog.isShowing()) {
            activity.purchaseDialog.dismiss();
        }
        // The alive check stops a click on the dialog of a finishing activity from starting a new
        // screen.
        if (kind == 1 && EditActivity.isActivityAlive(activity)) {
            Intent intent = new Intent(activity, BaseFragmentActivity.class);
            // The value 4 selects which screen the fragment host opens.
            intent.putExtra("EXTRA_FRAGMENT_SIGNUP", 4);
            activity.startActivity(intent);
        }
    }
}
