/*
 * Its kind only records which screen created the listener; the handling is the same for every
 * kind.
 */
package unnamed;

import android.view.MotionEvent;
import android.view.View;

/**
 * Consumes every touch of the view it is set on, so a play-time bar that only shows the time
 * cannot be dragged. Kind 0: the editor's play-time seek bar; 1: the filter screen's; 2: the crop
 * screen's; 3: the reverse screen's; 4: the trimmer's.
 */
public final class TouchBlocker implements View.OnTouchListener {
    public final int kind;

    public TouchBlocker(int kind) {
        this.kind = kind;
    }

    @Override
    public boolean onTouch(View view, MotionEvent event) {
        // Returning true marks the event as consumed, so the view's own onTouchEvent is skipped
        // and a SeekBar thumb does not move under a finger.
        return true;
    }
}
