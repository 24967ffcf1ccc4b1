/*
 * Animator update listener for the filter screen's position animation; every frame it receives is
 * ignored.
 */
package unnamed;

import android.animation.ValueAnimator;

/**
 * Listener of the filter screen's position animation; that screen has no marker to move, so the
 * updates are not used.
 */
public final class PositionUpdateListener implements ValueAnimator.AnimatorUpdateListener {

    @Override
    public void onAnimationUpdate(ValueAnimator animation) {
    }
}
