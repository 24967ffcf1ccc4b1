package unnamed;

import android.content.Context;
import android.view.animation.Interpolator;
import android.widget.Scroller;

public final class FixedDurationScroller extends Scroller {
    private static final int DEFAULT_ANIMATION_DURATION = 350;
    public final int kind;

    public FixedDurationScroller(Context context, Interpolator interpolator, int i) {
        super(context, interpolator);
        this.kind = i;
    }

    /**
     * The requested duration is ignored; every scroll lasts 350 ms whatever the kind.
     */
    @Override
    public final void startScroll(int i, int i2, int i3, int i4, int i5) {
        switch (this.kind) {
            case 0:
                super.startScroll(i, i2, i3, i4, DEFAULT_ANIMATION_DURATION);
                return;
            default:
                super.startScroll(i, i2, i3, i4, DEFAULT_ANIMATION_DURATION);
                return;
        }
    }
}
