/*
 * Interpolator with two quintic curves, chosen by kind; both map 0 to 0 and 1 to 1.
 */
package unnamed;

import android.view.animation.Interpolator;

/**
 * The two curves of drag scrolling: kind 0 starts slowly (t to the fifth), kind 1 starts fast
 * and levels off ((t - 1) to the fifth, plus 1).
 */
public class QuinticInterpolator implements Interpolator {
    public final int kind;

    public QuinticInterpolator(int kind) {
        this.kind = kind;
    }

    @Override
    public float getInterpolation(float t) {
        if (kind == 0) {
            return t * t * t * t * t;
        }
        // Any kind other than 0 uses this curve; at t = 0.5 it gives 1 - 0.03125 = 0.96875,
        // against 0.03125 for kind 0.
        float u = t - 1.0f;
        return u * u * u * u * u + 1.0f;
    }
}
