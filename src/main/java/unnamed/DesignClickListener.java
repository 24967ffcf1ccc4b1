/*
 * Each callback carries plain values (blog id and title, a count with a boxed flag, a position and
 * query) rather than list objects.
 */
package unnamed;

/**
 * Hears LearnDesignFragment's list: an item opened, the search result being empty or not, and a tap
 * on the empty view.
 */
public interface DesignClickListener {
    void onDesignItemClick(int blogId, String blogTitle);

    void onItemChecked(int count, Boolean isEmpty);

    void onEmptyClick(int pos, String query);
}
