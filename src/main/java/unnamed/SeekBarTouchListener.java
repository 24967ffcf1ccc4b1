package unnamed;

import android.view.MotionEvent;
import android.view.View;

/**
 * Kind 3: keeps the reverse screen's display-only play-time bar from being dragged.
 */
public final class SeekBarTouchListener implements View.OnTouchListener {
    public final int kind;

    public SeekBarTouchListener(int kind) {
        this.kind = kind;
    }

    @Override
    public boolean onTouch(View view, MotionEvent event) {
        return true;
    }
}
