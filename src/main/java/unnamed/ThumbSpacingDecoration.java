/*
 * Adds horizontal insets to RecyclerView items: the item at adapter position 0 gets a left inset
 * of spacing, the item at segmentCount - 1 gets a right inset, and all other items get none.
 */
package unnamed;

import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Leaves spacing pixels before the first and after the last of segmentCount thumbnails, so the
 * strip lines up with the range bar's ends.
 */
public class ThumbSpacingDecoration extends RecyclerView.ItemDecoration {
    public int spacing;
    public int segmentCount;

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        int position = parent.getChildAdapterPosition(view);
        if (position == 0) {
            outRect.left = spacing;
        } else if (segmentCount > 0 && position == segmentCount - 1) {
            outRect.right = spacing;
        }
    }
}
