/*
 * A Scroller whose startScroll ignores the requested duration and always animates over 350 ms,
 * whatever kind value it was built with.
 */
package unnamed;

import android.content.Context;
import android.view.animation.Interpolator;
import android.widget.Scroller;

public final class FixedDurationScroller extends Scroller {
    private static final int DEFAULT_ANIMATION_DURATION = 350;
    /**
     * Set once at construction and read only by startScroll.
     */
    public final int kind;

    public FixedDurationScroller(Context context, Interpolator interpolator, int kind) {
        super(context, interpolator);
        this.kind = kind;
    }

    @Override
    public final void startScroll(int startX, int startY, int dx, int dy, int duration) {
        // Both branches pass the same fixed duration, so the caller's duration argument is
        // discarded and kind does not change the result.
        switch (this.kind) {
            case 0:
                super.startScroll(startX, startY, dx, dy, DEFAULT_ANIMATION_DURATION);
                return;
            default:
                super.startScroll(startX, startY, dx, dy, DEFAULT_ANIMATION_DURATION);
                return;
        }
    }
}
