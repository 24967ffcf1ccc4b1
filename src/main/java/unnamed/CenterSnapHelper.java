/*
 * Snaps a RecyclerView so that the child nearest the container's center ends up centered.
 * findSnapView picks that child, calculateDistanceToFinalSnap returns the x and y pixel offsets
 * still to scroll, and findTargetSnapPosition chooses the adapter position to land on after a
 * fling. All three measure through axis helpers that are cached per layout manager and rebuilt
 * when the manager changes.
 */
package unnamed;

import android.graphics.PointF;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public final class CenterSnapHelper extends SnapHelperBase {
    /**
     * Cached helpers; each one is replaced when it is requested with a different layout manager.
     */
    public OrientedAxisHelper horizontalHelper;
    public OrientedAxisHelper verticalHelper;

    /**
     * Signed offset of the child's center from the container's center, with padding excluded.
     * Example: child start 100 and width 50 give a center of 125; padding 10 and space 200 give
     * 110; so it returns 15, meaning the child sits 15 px past center.
     */
    public static int distanceToCenter(View targetView, LayoutAxisHelper helper) {
        int childCenter = helper.getDecoratedStart(targetView) + (helper.getDecoratedMeasurement(targetView) / 2);
        int containerCenter = helper.getStartAfterPadding() + (helper.getTotalSpace() / 2);
        return childCenter - containerCenter;
    }

    /**
     * Linear scan over the attached children. A tie keeps the earlier child because the comparison
     * is strict, and no children gives null.
     */
    public static View findCenterView(RecyclerView.LayoutManager layoutManager, LayoutAxisHelper helper) {
        int childCount = layoutManager.getChildCount();
        View view = null;
        if (childCount == 0) {
            return null;
        }
        int center = helper.getStartAfterPadding() + (helper.getTotalSpace() / 2);
        int closest = Integer.MAX_VALUE;
        for (int i = 0; i < childCount; i++) {
            View childAt = layoutManager.getChildAt(i);
            int childCenter = helper.getDecoratedStart(childAt) + (helper.getDecoratedMeasurement(childAt) / 2);
            int distance = Math.abs(childCenter - center);
            if (distance < closest) {
                view = childAt;
                closest = distance;
            }
        }
        return view;
    }

    public final LayoutAxisHelper getHorizontalHelper(RecyclerView.LayoutManager layoutManager) {
        LayoutAxisHelper helper = this.horizontalHelper;
        // Rebuilt when the layout manager changes, since a helper measures against the manager it
        // was made for; 0 selects the horizontal axis.
        if (helper == null || helper.layoutManager != layoutManager) {
            this.horizontalHelper = new OrientedAxisHelper(layoutManager, 0);
        }
        return this.horizontalHelper;
    }

    public final LayoutAxisHelper getVerticalHelper(RecyclerView.LayoutManager layoutManager) {
        LayoutAxisHelper helper = this.verticalHelper;
        if (helper == null || helper.layoutManager != layoutManager) {
            this.verticalHelper = new OrientedAxisHelper(layoutManager, 1);
        }
        return this.verticalHelper;
    }

    @Override
    public final int[] calculateDistanceToFinalSnap(RecyclerView.LayoutManager layoutManager, View targetView) {
        // An axis the manager cannot scroll gets 0, so the snap never moves along it.
        int[] distances = new int[2];
        if (layoutManager.canScrollHorizontally()) {
            distances[0] = distanceToCenter(targetView, getHorizontalHelper(layoutManager));
        } else {
            distances[0] = 0;
        }
        if (layoutManager.canScrollVertically()) {
            distances[1] = distanceToCenter(targetView, getVerticalHelper(layoutManager));
        } else {
            distances[1] = 0;
        }
        return distances;
    }

    @Override
    public final RecyclerView.SmoothScroller createScroller(RecyclerView.LayoutManager layoutManager) {
        // A manager that cannot report a scroll vector gets no scroller.
        if (!(layoutManager instanceof RecyclerView.SmoothScroller.ScrollVectorProvider)) {
            return null;
        }
        return new CenterSmoothScroller(this, this.mRecyclerView.getContext(), 0);
    }

    @Override
    public final View findSnapView(RecyclerView.LayoutManager layoutManager) {
        // The vertical axis wins when both axes scroll.
        if (layoutManager.canScrollVertically()) {
            return findCenterView(layoutManager, getVerticalHelper(layoutManager));
        }
        if (layoutManager.canScrollHorizontally()) {
            return findCenterView(layoutManager, getHorizontalHelper(layoutManager));
        }
        return null;
    }

    @Override
    public final int findTargetSnapPosition(RecyclerView.LayoutManager layoutManager, int velocityX, int velocityY) {
        LayoutAxisHelper helper;
        int itemCount = layoutManager.getItemCount();
        if (itemCount == 0) {
            return -1;
        }
        View closestAfter = null;
        if (layoutManager.canScrollVertically()) {
            helper = getVerticalHelper(layoutManager);
        } else if (layoutManager.canScrollHorizontally()) {
            helper = getHorizontalHelper(layoutManager);
        } else {
            helper = null;
        }
        if (helper == null) {
            return -1;
        }
        int childCount = layoutManager.getChildCount();
        View closestBefore = null;
        // closestBefore is the child at or before center with the smallest gap, and closestAfter
        // is the one at or after it; a child exactly centered can fill both.
        int beforeDistance = Integer.MIN_VALUE;
        int afterDistance = Integer.MAX_VALUE;
        for (int i = 0; i < childCount; i++) {
            View childAt = layoutManager.getChildAt(i);
            if (childAt != null) {
                int distance = distanceToCenter(childAt, helper);
                if (distance <= 0 && distance > beforeDistance) {
                    closestBefore = childAt;
                    beforeDistance = distance;
                }
                if (distance >= 0 && distance < afterDistance) {
                    closestAfter = childAt;
                    afterDistance = distance;
                }
            }
        }
        // A positive velocity on the scrolling axis counts as forward, and the neighbor on that
        // side is returned when one is attached.
        boolean forward = layoutManager.canScrollHorizontally() ? velocityX > 0 : velocityY > 0;
        if (forward && closestAfter != null) {
            return layoutManager.getPosition(closestAfter);
        }
        if (!forward && closestBefore != null) {
            return layoutManager.getPosition(closestBefore);
        }
        // Otherwise the target is one item away from the child on the opposite side. Example: a
        // forward fling, not reversed, with only closestBefore at position 4 gives 5, and -1 if
        // that falls outside 0 to itemCount-1.
        View view = closestAfter;
        if (forward) {
            view = closestBefore;
        }
        if (view == null) {
            return -1;
        }
        int position = layoutManager.getPosition(view);
        int lastItemCount = layoutManager.getItemCount();
        // A negative scroll vector towards the last item means the layout is reversed
        boolean reversed = false;
        if (layoutManager instanceof RecyclerView.SmoothScroller.ScrollVectorProvider) {
            PointF scrollVector = ((RecyclerView.SmoothScroller.ScrollVectorProvider) layoutManager).computeScrollVectorForPosition(lastItemCount - 1);
            if (scrollVector != null && (scrollVector.x < 0.0f || scrollVector.y < 0.0f)) {
                reversed = true;
            }
        }
        int targetPosition = position + (reversed == forward ? -1 : 1);
        if (targetPosition >= 0 && targetPosition < itemCount) {
            return targetPosition;
        }
        return -1;
    }
}
