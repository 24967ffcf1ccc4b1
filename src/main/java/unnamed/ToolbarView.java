package unnamed;

import androidx.recyclerview.widget.ItemTouchHelper;

/**
 * The drag helper attached to the editor's layer list.
 */
public class ToolbarView extends ItemTouchHelper {
    public ToolbarView(SwipeCallback callback) {
        super(callback);
    }
}
