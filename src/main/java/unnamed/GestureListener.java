/*
 * Gesture listener for the editor canvas. For kind 3 with an overlay present, a single tap makes
 * the overlay visible and schedules a DelayedResumeTask on the main thread after 5,000 ms.
 */
package unnamed;

import android.os.Handler;
import android.os.Looper;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;

/**
 * Taps on the editor's canvas (kind 3): a tap shows the preview controls for 5 s.
 */
public final class GestureListener extends GestureDetector.SimpleOnGestureListener {
    public final VideoEditorFragment editor;
    public final int kind;

    public GestureListener(VideoEditorFragment editor, int kind) {
        this.editor = editor;
        this.kind = kind;
    }

    @Override
    public boolean onDown(MotionEvent e) {
        // Returning true from onDown is what makes GestureDetector report the later single tap;
        // returning false would drop the gesture.
        return true;
    }

    @Override
    public boolean onSingleTapUp(MotionEvent e) {
        if (kind == 3 && editor.editorOverlayLayout != null) {
            editor.editorOverlayLayout.setVisibility(View.VISIBLE);
            // Each tap posts another delayed task; earlier posts stay queued.
            new Handler(Looper.getMainLooper()).postDelayed(new DelayedResumeTask(editor, 5), 5000L);
        }
        return true;
    }
}
