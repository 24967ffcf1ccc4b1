/*
 * Reads motion attributes from an XML attribute set into public fields. A static table maps each
 * styleable index to a small case number. parseAttributes walks only the attributes present in the
 * set and dispatches on that number. Each read passes the field's current value as its default, so
 * fields absent from the XML keep what they held before.
 */
package unnamed;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.util.SparseIntArray;
import android.util.TypedValue;

import androidx.constraintlayout.core.motion.utils.Easing;

public final class MotionAttributes {

    public int animateRelativeTo;

    public int pathMotionArc;

    public int quantizeInterpolatorId;

    public String quantizeInterpolatorString;

    public int quantizeMotionSteps;

    public float quantizeMotionPhase;

    public float motionStagger;

    public int animateCircleAngleTo;

    public float motionPathRotate;

    /**
     * Case numbers for the switch in parseAttributes. 0 is left unused because SparseIntArray.get
     * returns 0 for a missing key, so an unmapped attribute matches no case and is skipped.
     */
    private static final int QUANTIZE_MOTION_STEPS = 8;

    private static final int ANIMATE_CIRCLE_ANGLE_TO = 6;

    private static final int ANIMATE_RELATIVE_TO = 5;

    private static final int PATH_MOTION_ARC = 2;

    private static final int PATH_ROTATE = 1;

    private static final int TRANSITION_EASING = 3;

    private static final int QUANTIZE_MOTION_PHASE = 9;

    private static final int QUANTIZE_MOTION_INTERPOLATOR_ID = 10;

    private static final int MOTION_STAGGER = 7;

    private static final int DRAW_PATH = 4;

    /**
     * Maps indices in Styleables.Motion to the case numbers above. It is filled once in the static
     * block and read by every parse.
     */
    public static final SparseIntArray ATTR_MAP = new SparseIntArray();

    static {
        ATTR_MAP.append(
                Styleables.Motion_motionPathRotate,
                PATH_ROTATE);
        ATTR_MAP.append(
                Styleables.Motion_pathMotionArc,
                PATH_MOTION_ARC);
        ATTR_MAP.append(
                Styleables.Motion_transitionEasing,
                TRANSITION_EASING);
        ATTR_MAP.append(Styleables.Motion_drawPath,
                DRAW_PATH);
        ATTR_MAP.append(
                Styleables.Motion_animateRelativeTo,
                ANIMATE_RELATIVE_TO);
        ATTR_MAP.append(
                Styleables.Motion_animateCircleAngleTo,
                ANIMATE_CIRCLE_ANGLE_TO);
        ATTR_MAP.append(
                Styleables.Motion_motionStagger,
                MOTION_STAGGER);
        ATTR_MAP.append(
                Styleables.Motion_quantizeMotionSteps,
                QUANTIZE_MOTION_STEPS);
        ATTR_MAP.append(
                Styleables.Motion_quantizeMotionPhase,
                QUANTIZE_MOTION_PHASE);
        ATTR_MAP.append(
                Styleables.Motion_quantizeMotionInterpolator,
                QUANTIZE_MOTION_INTERPOLATOR_ID);
    }

    public final void parseAttributes(Context context, AttributeSet attrs) {
        // The TypedArray from obtainStyledAttributes is released with recycle at the end and must
        // not be touched after that.
        TypedArray a =
                context.obtainStyledAttributes(attrs, Styleables.Motion);
        // getIndexCount counts only attributes actually set. getIndex then gives each one's
        // styleable index, which is looked up in ATTR_MAP.
        final int N = a.getIndexCount();
        for (int i = 0; i < N; i++) {
            int attr = a.getIndex(i);
            switch (ATTR_MAP.get(attr)) {
                case PATH_ROTATE:
                    motionPathRotate = a.getFloat(attr, motionPathRotate);
                    break;
                case PATH_MOTION_ARC:
                    pathMotionArc = a.getInt(attr, pathMotionArc);
                    break;
                case TRANSITION_EASING:
                    if (a.peekValue(attr).type == TypedValue.TYPE_STRING) {
                        String val = a.getString(attr);
                    } else {
                        String[] easings = Easing.NAMED_EASING;
                        String val = easings[a.getInteger(attr, 0)];
                    }
                    break;
                case DRAW_PATH:
                    a.getInt(attr, 0);
                    break;
                case ANIMATE_RELATIVE_TO:
                    // readReference also takes the current value as its fallback.
                    animateRelativeTo =
                            ConstraintAttrs.readReference(a, attr, animateRelativeTo);
                    break;
                case ANIMATE_CIRCLE_ANGLE_TO:
                    animateCircleAngleTo = a.getInteger(attr, animateCircleAngleTo);
                    break;
                case MOTION_STAGGER:
                    motionStagger = a.getFloat(attr, motionStagger);
                    break;
                case QUANTIZE_MOTION_STEPS:
                    quantizeMotionSteps = a.getInteger(attr, quantizeMotionSteps);
                    break;
                case QUANTIZE_MOTION_PHASE:
                    quantizeMotionPhase = a.getFloat(attr, quantizeMotionPhase);
                    break;
                case QUANTIZE_MOTION_INTERPOLATOR_ID:
                    // The interpolator may be a resource reference, a string or a plain integer,
                    // and the type reported by peekValue picks the branch.
                    TypedValue type = a.peekValue(attr);
                    if (type.type == TypedValue.TYPE_REFERENCE) {
                        // -1 is stored when no resource id resolves.
                        quantizeInterpolatorId = a.getResourceId(attr, -1);
                    } else if (type.type == TypedValue.TYPE_STRING) {
                        quantizeInterpolatorString = a.getString(attr);
                        // A string with a slash after its first character, such as a/b (slash at
                        // index 1), also gets its resource id read, defaulting to -1. A string
                        // with no slash, or one that starts with a slash, keeps only the string.
                        if (quantizeInterpolatorString.indexOf("/") > 0) {
                            quantizeInterpolatorId =
                                    a.getResourceId(attr, -1);
                        }
                    } else {
                        quantizeInterpolatorId = a.getInteger(attr, quantizeInterpolatorId);
                    }
                    break;
            }
        }
        // Returns the TypedArray to the system's pool.
        a.recycle();
    }
}
