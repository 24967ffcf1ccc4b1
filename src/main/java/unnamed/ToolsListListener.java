/*
 * Both methods take boxed Boolean flags, so an implementation should allow for a null flag.
 */
package unnamed;

/**
 * Hears LearnToolsFragment's list: the next page asked for, and the list being empty or not.
 */
public interface ToolsListListener {
    void onLoadMore(int page, Boolean loadMore);

    void onItemChecked(int count, Boolean isEmpty);
}
