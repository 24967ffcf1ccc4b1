/*
 * Gives every grid cell the same inset on all four sides, taken from one public field.
 */
package unnamed;

import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Leaves spacing pixels around each cell of a grid.
 */
public class GridSpacingDecoration extends RecyclerView.ItemDecoration {
    /**
     * In pixels, and read on every offsets call. Neighbouring cells each add it, so the gap
     * between two cells is twice this value; the default 0 leaves no gap.
     */
    public int spacing;

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        outRect.set(spacing, spacing, spacing, spacing);
    }
}
