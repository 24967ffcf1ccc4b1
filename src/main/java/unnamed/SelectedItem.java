/*
 * Mutable photo path with a pick count that starts at 1 on creation.
 */
package unnamed;

/**
 * A picked photo path and how many times it is picked.
 */
public class SelectedItem {
    public String path;

    public int count = 1;

    public SelectedItem(String path) {
        this.path = path;
    }
}
