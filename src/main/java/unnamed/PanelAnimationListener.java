/*
 * Animator listener that changes the visibility of the editor's layers panel at one end of its
 * animation, so the panel is visible for the whole slide in and the whole slide out.
 */
package unnamed;

import android.animation.Animator;
import android.view.View;

/**
 * The layers panel's slide: kind 0 (slide in) shows the panel as the animation starts, kind 1
 * (slide out) hides it when the animation ends.
 */
public final class PanelAnimationListener implements Animator.AnimatorListener {
    public final VideoEditorFragment editor;
    public final int kind;

    public PanelAnimationListener(VideoEditorFragment editor, int kind) {
        this.editor = editor;
        this.kind = kind;
    }

    @Override
    public void onAnimationStart(Animator animation) {
        if (kind == 0 && editor.layersPanel != null) {
            editor.layersPanel.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        if (kind == 1 && editor.layersPanel != null) {
            editor.layersPanel.setVisibility(View.GONE);
        }
    }

    @Override
    public void onAnimationCancel(Animator animation) {
        // A cancelled slide out still hides the panel; for kind 0 this does nothing, since the
        // panel was shown at the start.
        onAnimationEnd(animation);
    }

    @Override
    public void onAnimationRepeat(Animator animation) {
    }
}
