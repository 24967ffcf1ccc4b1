/*
 * Callback interface that receives the tapped row's position and its name string.
 */
package unnamed;

/**
 * Told that a named list item was tapped.
 */
public interface ItemNameClickListener {
    void onItemClick(int position, String name);
}
