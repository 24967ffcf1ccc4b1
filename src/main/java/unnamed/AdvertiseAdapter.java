package unnamed;

import android.content.Context;

/**
 * The list of the app's own ads (other apps of the maker).
 */
public class AdvertiseAdapter {
    public Context context;
    /** Paging state kept by PagingScrollListener: rows, last visible row, next page. */
    public int totalItemCount;
    public int lastVisibleItem;
    public Boolean isLoading = Boolean.FALSE;
    public int page = 1;
    public Boolean isMoreAvailable = Boolean.FALSE;
    public PaginationListener loadMoreListener;
    public ScrollStateListener scrollListener;
    /** The highlighted row, or -1. */
    public int selectedPosition = -1;
}
