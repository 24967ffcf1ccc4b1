/*
 * Callback contract for lists that load more pages on demand.
 */
package unnamed;

/**
 * Asked for the next page of a list: page is the page to load and hasMore whether one exists.
 */
public interface PaginationListener {
    void onLoadMore(int page, Boolean hasMore);
}
