/*
 * Mirrors the Motion styleable from R: the attribute array to pass to obtainStyledAttributes, and
 * each attribute's index within it. The indices are valid only against that same array, so the
 * array and the indices must come from one R, as they do here.
 */
package unnamed;

import com.admaker.videoeditor.R;

/**
 * The Motion attributes of ConstraintLayout (from the app's R, which takes in the library's
 * resources), read by MotionAttributes.
 */
public final class Styleables {
    public static final int[] Motion = R.styleable.Motion;
    /**
     * Each of these constants is an index into Motion for the TypedArray getters, not a resource
     * id.
     */
    public static final int Motion_animateCircleAngleTo = R.styleable.Motion_animateCircleAngleTo;
    public static final int Motion_animateRelativeTo = R.styleable.Motion_animateRelativeTo;
    public static final int Motion_drawPath = R.styleable.Motion_drawPath;
    public static final int Motion_motionPathRotate = R.styleable.Motion_motionPathRotate;
    public static final int Motion_motionStagger = R.styleable.Motion_motionStagger;
    public static final int Motion_pathMotionArc = R.styleable.Motion_pathMotionArc;
    public static final int Motion_quantizeMotionInterpolator = R.styleable.Motion_quantizeMotionInterpolator;
    public static final int Motion_quantizeMotionPhase = R.styleable.Motion_quantizeMotionPhase;
    public static final int Motion_quantizeMotionSteps = R.styleable.Motion_quantizeMotionSteps;
    public static final int Motion_transitionEasing = R.styleable.Motion_transitionEasing;

    private Styleables() {
    }
}
