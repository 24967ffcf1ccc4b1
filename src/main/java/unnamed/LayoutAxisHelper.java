/*
 * Abstract base for measuring a RecyclerView layout manager's children along one axis. Subclasses
 * give the decorated start and size of a child, plus the usable start and total space, for their
 * own axis.
 */
package unnamed;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Measures children of a layout manager along one axis.
 */
public abstract class LayoutAxisHelper {
    /**
     * The layout manager whose children and padding subclasses measure.
     */
    public final RecyclerView.LayoutManager layoutManager;

    protected LayoutAxisHelper(RecyclerView.LayoutManager layoutManager) {
        this.layoutManager = layoutManager;
    }

    public abstract int getDecoratedStart(View view);

    public abstract int getDecoratedMeasurement(View view);

    public abstract int getStartAfterPadding();

    public abstract int getTotalSpace();
}
