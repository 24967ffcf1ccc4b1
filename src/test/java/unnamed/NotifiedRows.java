/*
 * Keeps a RecyclerView adapter's row count using only the notifications the adapter sends. The
 * constructor takes the starting count and then registers itself. Inserts and removes change the
 * count, and a full change reads it again from the adapter.
 */
package unnamed;

import androidx.recyclerview.widget.RecyclerView;

/** The row count a list learns from its adapter's notify calls, to compare with the adapter's own. */
final class NotifiedRows extends RecyclerView.AdapterDataObserver {
    private final RecyclerView.Adapter<?> adapter;
    int count;

    NotifiedRows(RecyclerView.Adapter<?> adapter) {
        this.adapter = adapter;
        count = adapter.getItemCount();
        adapter.registerAdapterDataObserver(this);
    }

    @Override
    public void onChanged() {
        count = adapter.getItemCount();
    }

    @Override
    public void onItemRangeInserted(int positionStart, int itemCount) {
        count += itemCount;
    }

    @Override
    public void onItemRangeRemoved(int positionStart, int itemCount) {
        count -= itemCount;
    }
}
