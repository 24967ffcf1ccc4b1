/*
 * Runs on every scroll event, and also after layout with dx and dy 0, and casts adapter to the
 * type its kind expects, so a mismatched kind and adapter throws ClassCastException. Any other
 * kind never loads.
 */
package unnamed;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Asks the learn lists for their next page when scrolled within five rows of the end: kind 1 for
 * LearnDesignFragment's DesignAdapter, kind 2 for LearnToolsFragment's LearnToolsAdapter. Once
 * asked, it waits until the adapter's loading flag is cleared.
 */
public final class EndlessScrollListener extends RecyclerView.OnScrollListener {
    public final Object adapter;
    public final LinearLayoutManager layoutManager;
    public final int kind;

    public EndlessScrollListener(Object adapter, LinearLayoutManager layoutManager, int kind) {
        this.adapter = adapter;
        this.layoutManager = layoutManager;
        this.kind = kind;
    }

    @Override
    public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
        int totalItemCount = layoutManager.getItemCount();
        int lastVisibleItem = layoutManager.findLastVisibleItemPosition();
        // With 20 rows, last visible row 15 gives 20 > 20 false, so it loads; row 14 gives 20 > 19
        // and returns. An empty list returns at once.
        if (totalItemCount == 0 || totalItemCount > lastVisibleItem + 5) return;
        if (kind == 1) {
            DesignAdapter designAdapter = (DesignAdapter) adapter;
            // Boolean.TRUE.equals treats a null flag as not loading.
            if (Boolean.TRUE.equals(designAdapter.requestPending)) return;
            // Raised before calling out, so the scroll events that follow in the same spot add no
            // second request.
            designAdapter.requestPending = Boolean.TRUE;
            if (designAdapter.paginationListener != null) {
                // With no listener the flag still stays raised, so no later page is asked for
                // until something clears it.
                designAdapter.paginationListener.onLoadMore(designAdapter.pageNumber, designAdapter.hasNextPage);
            }
        } else if (kind == 2) {
            LearnToolsAdapter toolsAdapter = (LearnToolsAdapter) adapter;
            if (Boolean.TRUE.equals(toolsAdapter.isLoading)) return;
            toolsAdapter.isLoading = Boolean.TRUE;
            if (toolsAdapter.loadMoreListener != null) {
                toolsAdapter.loadMoreListener.onLoadMore(toolsAdapter.currentPage, toolsAdapter.canLoadMore);
            }
        }
    }
}
