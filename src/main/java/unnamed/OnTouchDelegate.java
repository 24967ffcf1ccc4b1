package unnamed;

import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;

/**
 * A touch listener told apart by kind. 2: passes the touches to a GestureListener. 3: the
 * editor's "show sample" button - the template's sample image shows while it is held down.
 */
public final class OnTouchDelegate implements View.OnTouchListener {
    public final Object target;
    public final int kind;
    private GestureDetector detector;

    public OnTouchDelegate(GestureListener target, int kind) {
        this.target = target;
        this.kind = kind;
    }

    public OnTouchDelegate(VideoEditorFragment target, int kind) {
        this.target = target;
        this.kind = kind;
    }

    @Override
    public boolean onTouch(View view, MotionEvent event) {
        if (kind == 2 && target instanceof GestureListener) {
            if (detector == null) {
                detector = new GestureDetector(view.getContext(), (GestureListener) target);
            }
            return detector.onTouchEvent(event);
        }
        if (kind == 3 && target instanceof VideoEditorFragment) {
            View saveButton = ((VideoEditorFragment) target).saveButton;
            if (saveButton == null) {
                return false;
            }
            int action = event.getActionMasked();
            if (action == MotionEvent.ACTION_DOWN) {
                saveButton.setVisibility(View.VISIBLE);
            } else if (action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL) {
                saveButton.setVisibility(View.GONE);
            }
            return true;
        }
        return false;
    }
}
