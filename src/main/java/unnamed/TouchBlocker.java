package unnamed;

import android.view.MotionEvent;
import android.view.View;

/**
 * Kind 1: keeps the filter screen's display-only play-time bar from being dragged.
 */
public final class TouchBlocker implements View.OnTouchListener {
    public final int kind;

    public TouchBlocker(int kind) {
        this.kind = kind;
    }

    @Override
    public boolean onTouch(View view, MotionEvent event) {
        return true;
    }
}
