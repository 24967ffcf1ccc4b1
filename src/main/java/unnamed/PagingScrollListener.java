/*
 * Watches a paged list's scrolling and keeps the adapter's paging state current. On each scroll
 * event it reports whether the visible range reaches item 20, stores the item count and last
 * visible position on the adapter, and asks for the next page near the end. It also repaints a
 * selected shape row as unselected once that row is on screen. All the flags and positions it
 * reads and writes live on the adapter, so the adapter and this listener share that state.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.graphics.PorterDuff;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

public final class PagingScrollListener extends RecyclerView.OnScrollListener {

    public final LinearLayoutManager layoutManager;
    public final AdvertiseAdapter adapter;
    /**
     * Supplies the resources for the unselected colour lookup in onScrolled.
     */
    public final Context context;

    public PagingScrollListener(AdvertiseAdapter advertiseAdapter, LinearLayoutManager linearLayoutManager, Activity activity) {
        adapter = advertiseAdapter;
        layoutManager = linearLayoutManager;
        context = activity;
    }

    @Override
    public final void onScrolled(RecyclerView recyclerView, int dx, int dy) {
        ScrollStateListener belowThresholdListener;
        ScrollStateListener aboveThresholdListener;
        int childCount = layoutManager.getChildCount();
        int findFirstVisibleItemPosition = layoutManager.findFirstVisibleItemPosition();
        AdvertiseAdapter advertiseAdapter = adapter;
        // Example: first visible 15 with 6 children on screen gives 21, so true; this fires on
        // every scroll event, not only when 20 is crossed.
        if (childCount + findFirstVisibleItemPosition >= 20) {
            aboveThresholdListener = advertiseAdapter.scrollListener;
            if (aboveThresholdListener != null) {
                aboveThresholdListener.onThresholdChanged(true);
            }
        } else {
            belowThresholdListener = advertiseAdapter.scrollListener;
            if (belowThresholdListener != null) {
                belowThresholdListener.onThresholdChanged(false);
            }
        }
        // Stored on the adapter before the load check below, which reads both values.
        advertiseAdapter.totalItemCount = layoutManager.getItemCount();
        advertiseAdapter.lastVisibleItem = layoutManager.findLastVisibleItemPosition();
        // Request the next page when within five items of the end.
        if (!advertiseAdapter.isLoading && advertiseAdapter.totalItemCount <= advertiseAdapter.lastVisibleItem + 5) {
            // Example: 30 items with last visible 25 gives 30 <= 30, so a page is requested with
            // the adapter's page and more-available flag.
            PaginationListener loadMoreListener = advertiseAdapter.loadMoreListener;
            if (loadMoreListener != null) {
                loadMoreListener.onLoadMore(advertiseAdapter.page, advertiseAdapter.isMoreAvailable);
            }
            // Set even when no listener is registered; nothing in this class clears it, so no
            // further request fires from here until it is reset outside.
            advertiseAdapter.isLoading = Boolean.TRUE;
        }
        int selectedPosition = advertiseAdapter.selectedPosition;
        // Only a selection inside the visible range is cleared; a selection off screen waits for a
        // later scroll event.
        if (selectedPosition >= 0 && selectedPosition >= findFirstVisibleItemPosition && selectedPosition <= advertiseAdapter.lastVisibleItem) {
            RecyclerView.ViewHolder findViewHolderForAdapterPosition = recyclerView.findViewHolderForAdapterPosition(selectedPosition);
            // If the row has no bound ShapeViewHolder yet, selectedPosition keeps its value and a
            // later scroll tries again.
            if (findViewHolderForAdapterPosition instanceof ShapeViewHolder) {
                ShapeViewHolder holder = (ShapeViewHolder) findViewHolderForAdapterPosition;
                holder.shapeImage.setColorFilter(ColorCompat.getColor(context, ShapeColors.ob_cs_shape_dis_selected_color), PorterDuff.Mode.SRC_ATOP);
                holder.borderView.setBackgroundResource(ShapeDrawables.ob_cs_unselect_border);
                advertiseAdapter.selectedPosition = -1;
            }
        }
    }
}
