/*
 * Records the RecyclerView as it is attached.
 */
package unnamed;

import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.SnapHelper;

/**
 * A SnapHelper that keeps the RecyclerView it is attached to, for subclasses that need it.
 */
public abstract class SnapHelperBase extends SnapHelper {
    public RecyclerView mRecyclerView;

    @Override
    public void attachToRecyclerView(RecyclerView recyclerView) throws IllegalStateException {
        // Set before calling super, since the superclass attach already calls snap methods that
        // may read this field.
        this.mRecyclerView = recyclerView;
        super.attachToRecyclerView(recyclerView);
    }
}
