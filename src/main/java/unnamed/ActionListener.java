/*
 * Dispatches a click by kind to an action on target; kind 14 backs out of the photo picker, and
 * every other kind ignores the click.
 */
package unnamed;

import android.view.View;

import com.ui.obgallarylib.activity.PhotoPickerActivity;

/**
 * A click listener whose kind picks what it does with target. 14: the photo picker's toolbar
 * navigation, the same as system back.
 */
public final class ActionListener implements View.OnClickListener {
    public final Object target;
    public final int kind;

    public ActionListener(Object target, int kind) {
        this.target = target;
        this.kind = kind;
    }

    @Override
    public void onClick(View view) {
        switch (kind) {
            case 14:
                ((PhotoPickerActivity) target).onBackPressed();
                return;
            default:
                return;
        }
    }
}
