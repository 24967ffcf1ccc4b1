package unnamed;

import android.view.MotionEvent;
import android.view.View;

/**
 * Consumes every touch of the view it is set on (kind 0: the editor's play-time seek bar, kind 1:
 * the filter screen's; both only show the time).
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
