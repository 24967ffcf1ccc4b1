/*
 * Smooth scroller paired with CenterSnapHelper. Once the target view is laid out, it asks the
 * helper for the distance that would snap that view into place. It then animates exactly that
 * distance with deceleration, and the speed and the per-step cap keep long jumps short.
 */
package unnamed;

import android.content.Context;
import android.util.DisplayMetrics;
import android.view.View;

import androidx.recyclerview.widget.LinearSmoothScroller;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Scrolls a CenterSnapHelper's list so the target child ends centred, decelerating, at 100 ms per
 * inch and in at most 100 ms per step.
 */
public class CenterSmoothScroller extends LinearSmoothScroller {
    public final CenterSnapHelper snapHelper;
    public final int kind;

    public CenterSmoothScroller(CenterSnapHelper snapHelper, Context context, int kind) {
        super(context);
        this.snapHelper = snapHelper;
        this.kind = kind;
    }

    @Override
    protected void onTargetFound(View targetView, RecyclerView.State state, Action action) {
        RecyclerView recyclerView = snapHelper.mRecyclerView;
        // Without an attached list there is no layout manager to measure against, so no final
        // action is set.
        if (recyclerView == null) {
            return;
        }
        int[] distances = snapHelper.calculateDistanceToFinalSnap(recyclerView.getLayoutManager(), targetView);
        int dx = distances[0];
        int dy = distances[1];
        // The longer axis sets the duration; for dx 300 and dy 40, the time is computed for 300
        // pixels.
        int time = calculateTimeForDeceleration(Math.max(Math.abs(dx), Math.abs(dy)));
        // A zero time means nothing is left to move, so the action is left unchanged.
        if (time > 0) {
            action.update(dx, dy, time, mDecelerateInterpolator);
        }
    }

    @Override
    protected float calculateSpeedPerPixel(DisplayMetrics displayMetrics) {
        // 100 divided by densityDpi milliseconds per pixel is 100 ms per inch; at 400 dpi, one
        // pixel takes 0.25 ms.
        return 100.0f / displayMetrics.densityDpi;
    }

    @Override
    protected int calculateTimeForScrolling(int dx) {
        // No step takes longer than 100 ms, however far the target is.
        return Math.min(100, super.calculateTimeForScrolling(dx));
    }
}
