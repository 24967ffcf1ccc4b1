/*
 * Callback interface with two events, a click and a selection, each carrying an int blog id and a
 * tag name.
 */
package unnamed;

/**
 * Hears the learn tools items: an item opened or selected, with its blog id and title.
 */
public interface ToolsItemListener {
    void onToolsItemClick(int blogId, String tagName);

    void onToolsItemSelected(int blogId, String tagName);
}
