/*
 * Lets the user long-press a layer row and drag it up or down, handing each step to
 * StickerAdapter.moveItem; swiping is switched off.
 */
package unnamed;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Drag to reorder the rows of the editor's layer list (no swipe).
 */
public class RowDragCallback extends ItemTouchHelper.Callback {
    public final StickerAdapter adapter;

    public RowDragCallback(StickerAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public int getMovementFlags(@NonNull RecyclerView recyclerView, @NonNull RecyclerView.ViewHolder viewHolder) {
        // Swipe flags of 0 mean ItemTouchHelper never reports a swipe, so onSwiped below can stay
        // empty.
        return makeMovementFlags(ItemTouchHelper.UP | ItemTouchHelper.DOWN, 0);
    }

    @Override
    public boolean onMove(@NonNull RecyclerView recyclerView, @NonNull RecyclerView.ViewHolder viewHolder,
                          @NonNull RecyclerView.ViewHolder target) {
        // Called as the dragged row passes each other row; returning true tells ItemTouchHelper
        // the adapter moved the item, so it calls onMoved and the drag goes on from the new slot.
        adapter.moveItem(viewHolder.getBindingAdapterPosition(), target.getBindingAdapterPosition());
        return true;
    }

    @Override
    public void onSwiped(@NonNull RecyclerView.ViewHolder viewHolder, int direction) {
    }

    @Override
    public boolean isLongPressDragEnabled() {
        return true;
    }
}
