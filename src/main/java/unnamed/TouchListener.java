package unnamed;

import android.view.MotionEvent;
import android.view.View;

/**
 * Touch listener for display-only bars: kind 2 (the crop screen's play-time bar) swallows every
 * touch so the bar cannot be dragged.
 */
public final class TouchListener implements View.OnTouchListener {
    public final int kind;

    public TouchListener(int kind) {
        this.kind = kind;
    }

    @Override
    public boolean onTouch(View view, MotionEvent event) {
        return true;
    }
}
