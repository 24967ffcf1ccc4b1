/*
 * Callback for a check change at a list position; checked is a boxed Boolean, so it can be null.
 */
package unnamed;

/**
 * Told that a list item was checked or unchecked.
 */
public interface ItemCheckListener {
    void onItemChecked(int position, Boolean checked);
}
