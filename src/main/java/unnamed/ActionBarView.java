/*
 * Holds a fade-animated bar's current animation handle and offers two static setters: callers use
 * showView when an animation begins, so the bar is seen while it fades, and applyVisibility with
 * the final value when it ends.
 */
package unnamed;

import android.content.Context;
import android.view.View;
import android.widget.FrameLayout;

/**
 * A contextual action bar that fades in and out: the animation under way, and the visibility set
 * when an animation starts (visible) and ends (its final visibility), see
 * ActionBarAnimationListener.
 */
public class ActionBarView extends FrameLayout {
    /**
     * Typed as Object, so any animation handle fits; nothing in this class reads or clears it.
     */
    public Object visibilityAnim;

    public ActionBarView(Context context) {
        super(context);
    }

    /** Makes the bar visible as its animation starts. */
    public static void showView(ActionBarView view) {
        view.setVisibility(View.VISIBLE);
    }

    /** Gives the bar its final visibility once its animation has ended. */
    public static void applyVisibility(ActionBarView view, int visibility) {
        view.setVisibility(visibility);
    }
}
