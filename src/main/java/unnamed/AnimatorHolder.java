package unnamed;

import android.animation.ValueAnimator;

/**
 * A fade and its state (1 running, 2 ready to fade out, 3 fading out), see TaskRunner kind 19.
 */
public class AnimatorHolder {
    public int animationState;
    public ValueAnimator fadeAnimator;
}
