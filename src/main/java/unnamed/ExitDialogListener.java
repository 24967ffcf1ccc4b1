/*
 * One class fills two roles, a dialog button listener and a sticker icon's touch handler, and
 * every kind reaches both sets of methods. Kinds without a branch only dismiss dialogs and ignore
 * touches.
 */
package unnamed;

import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.view.MotionEvent;
import com.ui.view.sticker.StickerIconEvent;
import com.ui.view.sticker.StickerView;

/**
 * A listener whose kind picks what it does. Kind 2: the exit dialog; its button closes the
 * dialog's activity and the activities below it. Kind 7 is held by ActionDispatcher (kind 15) and
 * does nothing here. Kind 23: the scale handle of a sticker; dragging it scales and turns the
 * sticker about its centre.
 */
public final class ExitDialogListener implements DialogButtonListener, StickerIconEvent {
    public final int kind;

    public ExitDialogListener(int kind) {
        this.kind = kind;
    }

    @Override
    public void onDialogButtonClick(DialogInterface dialog, int which) {
        switch (kind) {
            case 2: {
                dialog.dismiss();
                // Null when the DialogInterface is not a Dialog or has no owner activity; then
                // only the dismiss happens.
                Activity activity = dialog instanceof Dialog ? ((Dialog) dialog).getOwnerActivity() : null;
                if (activity != null) {
                    // finishAffinity closes this activity and those below it in the task with the
                    // same affinity.
                    activity.finishAffinity();
                }
                return;
            }
            default:
                dialog.dismiss();
                return;
        }
    }

    @Override
    public void onActionDown(StickerView view, MotionEvent event) {
    }

    @Override
    public void onActionMove(StickerView view, MotionEvent event) {
        if (kind == 23) {
            // Each move event rescales and rotates from the event's current position; touch-down
            // does nothing.
            view.zoomAndRotateCurrentSticker(event);
        }
    }

    @Override
    public void onActionUp(StickerView view, MotionEvent event) {
        // Reports the end of a zoom once, on lift, and only when a sticker is selected and a
        // listener is set.
        if (kind == 23 && view.stickerOperationListener != null && view.getCurrentSticker() != null) {
            view.stickerOperationListener.onStickerZoomFinished(view.getCurrentSticker());
        }
    }
}
