/*
 * Routes sticker touch events by kind: only kind 27 acts, turning the current sticker on every
 * move and, on release, handing it to the view's operation listener as a finished zoom, while any
 * other kind ignores every event.
 */
package unnamed;

import android.view.MotionEvent;
import com.ui.view.sticker.StickerIconEvent;
import com.ui.view.sticker.StickerView;

/**
 * A sticker handle told apart by its kind. Kind 27: the rotate handle; dragging it turns the
 * current sticker about its centre, and letting go reports the turn like the scale handle's zoom.
 */
public final class ActionCallback implements StickerIconEvent {
    public final int kind;

    public ActionCallback(int kind) {
        this.kind = kind;
    }

    /**
     * A press does nothing; the turn is driven only by move events.
     */
    @Override
    public void onActionDown(StickerView view, MotionEvent event) {
    }

    @Override
    public void onActionMove(StickerView view, MotionEvent event) {
        if (kind == 27) {
            view.rotateCurrentSticker(event);
        }
    }

    @Override
    public void onActionUp(StickerView view, MotionEvent event) {
        // Skips the report when no listener is set or no sticker is current, so a release with
        // nothing selected has no effect.
        if (kind == 27 && view.stickerOperationListener != null && view.getCurrentSticker() != null) {
            view.stickerOperationListener.onStickerZoomFinished(view.getCurrentSticker());
        }
    }
}
