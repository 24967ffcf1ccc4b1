/*
 * One listener class serves several buttons: the kind given at construction decides how target is
 * cast and used. Target must be the activity type that matches the kind, or the cast throws
 * ClassCastException.
 */
package unnamed;

import android.content.Intent;
import android.view.View;

import com.ui.activity.BusinessCardMainActivity;
import com.ui.activity.FullScreenActivity;
import com.ui.activity.NEWBusinessCardMainActivity;

/**
 * Click listener whose kind picks the action: 4 the catalog screen's My Collection button (back to
 * the home screen, which holds the saved designs), 10 FullScreenActivity's close button.
 */
public final class ClickHandler implements View.OnClickListener {
    public final Object target;
    public final int kind;

    public ClickHandler(Object target, int kind) {
        this.target = target;
        this.kind = kind;
    }

    @Override
    public void onClick(View view) {
        switch (kind) {
            case 4: {
                BusinessCardMainActivity activity = (BusinessCardMainActivity) target;
                Intent intent = new Intent(activity, NEWBusinessCardMainActivity.class);
                // CLEAR_TOP with SINGLE_TOP returns to an existing home screen instance in the
                // task and closes the screens above it, instead of stacking a new copy.
                intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
                activity.startActivity(intent);
                break;
            }
            case 10:
                ((FullScreenActivity) target).finish();
                break;
            // Any other kind does nothing on click.
            default:
                break;
        }
    }
}
