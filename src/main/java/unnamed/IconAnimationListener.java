/*
 * An animation update listener that copies each animated Integer into the shared layout params'
 * left margin. It then reapplies the params to the trimmer's position icon.
 */
package unnamed;

import android.animation.ValueAnimator;
import android.widget.FrameLayout;

import com.ui.videotrim.widget.VideoTrimmerView;

/**
 * Kind 2: moves the trimmer's position marker to the animated left margin.
 */
public final class IconAnimationListener implements ValueAnimator.AnimatorUpdateListener {
    /**
     * Stored only; onAnimationUpdate acts the same for every kind.
     */
    public final int kind;
    public final VideoTrimmerView view;
    public final FrameLayout.LayoutParams params;

    public IconAnimationListener(int kind, VideoTrimmerView view, FrameLayout.LayoutParams params) {
        this.kind = kind;
        this.view = view;
        this.params = params;
    }

    @Override
    public void onAnimationUpdate(ValueAnimator animation) {
        // The animator must produce Integers, as ValueAnimator.ofInt does; any other value type
        // fails this cast.
        params.leftMargin = (Integer) animation.getAnimatedValue();
        // Setting the params again requests a new layout, and that is what moves the icon.
        view.positionIcon.setLayoutParams(params);
    }
}
