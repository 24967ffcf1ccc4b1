package unnamed;

import androidx.recyclerview.widget.ItemTouchHelper;

/**
 * The drag helper attached to the editor's layer list.
 */
public class RowDragHelper extends ItemTouchHelper {
    /**
     * Only passes the callback on; the drag works only once attachToRecyclerView has been called.
     */
    public RowDragHelper(RowDragCallback callback) {
        super(callback);
    }
}
