package unnamed;

import android.view.MotionEvent;
import android.view.View;

/**
 * Kind 4: keeps the trimmer's display-only play-time bar from being dragged.
 */
public final class SeekTouchListener implements View.OnTouchListener {
    public final int kind;

    public SeekTouchListener(int kind) {
        this.kind = kind;
    }

    @Override
    public boolean onTouch(View view, MotionEvent event) {
        return true;
    }
}
