/*
 * Abstract holder of auto-scroll state in public, unsynchronized fields; subclasses decide through
 * shouldAnimate when scrolling must end.
 */
package unnamed;

import android.view.View;
import android.widget.ListView;

/**
 * Auto-scrolls a list while a touch is held near its edge (TaskRunner kind 4 runs one frame):
 * the animation flags, the ramp, the view that gets the cancel event and the list scrolled.
 */
public abstract class ScrollController {
    public boolean isAnimating;
    public boolean needsReset;
    public boolean needsCancel;
    public ScrollAnimator scroller;
    public View targetView;
    public ListView listView;

    /** False once scrolling can no longer go on. */
    public abstract boolean shouldAnimate();
}
