/*
 * Callback interface that receives the tapped row's position and the row's object.
 */
package unnamed;

/**
 * Hears a tap on a list item with the item itself.
 */
public interface ItemObjectClickListener {
    void onItemClick(int position, Object item);
}
