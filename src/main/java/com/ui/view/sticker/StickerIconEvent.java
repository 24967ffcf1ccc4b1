/*
 * Callbacks that StickerView passes to a handle for the down, move and up of a touch that started
 * on that handle.
 */
package com.ui.view.sticker;

import android.view.MotionEvent;

/**
 * What a sticker handle does when it is pressed, dragged and released.
 */
public interface StickerIconEvent {
    void onActionDown(StickerView view, MotionEvent event);

    void onActionMove(StickerView view, MotionEvent event);

    void onActionUp(StickerView view, MotionEvent event);
}
