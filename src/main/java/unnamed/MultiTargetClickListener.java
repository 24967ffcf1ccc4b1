/*
 * A View click listener whose behaviour is chosen by kind, holding a target and two untyped
 * values. Only kind 13 acts; it closes the dialog held in the second value.
 */
package unnamed;

import android.view.View;

import androidx.appcompat.app.AlertDialog;

/**
 * A click listener with a screen and two values; kind picks what it does.
 */
public final class MultiTargetClickListener implements View.OnClickListener {
    public final Object target;

    public final int kind;

    public final Object first;

    public final Object second;

    public MultiTargetClickListener(Object target, int kind, Object first, Object second) {
        this.target = target;
        this.kind = kind;
        this.first = first;
        this.second = second;
    }

    @Override
    public void onClick(View view) {
        switch (kind) {
            case 13: {
                // The uploader line of the stock video info dialog: the dialog closes.
                AlertDialog[] dialogs = (AlertDialog[]) second;
                // second is a one-slot AlertDialog array, so the dialog can be filled in after the
                // listener is built. It is dismissed only when it is present and showing.
                if (dialogs != null && dialogs[0] != null && dialogs[0].isShowing()) {
                    dialogs[0].dismiss();
                }
                return;
            }
            // Every other kind ignores the click.
            default:
                return;
        }
    }
}
