/*
 * Holds the listener that is told which row of a checkable list was checked.
 */
package unnamed;

/**
 * A checkable list: reports the checked row.
 */
public class CheckListAdapter {
    public ItemClickListener checkedListener;
}
