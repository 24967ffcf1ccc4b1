/*
 * View holder that adds nothing to RecyclerView.ViewHolder; the row view is passed in whole.
 */
package unnamed;

import android.view.View;
import androidx.recyclerview.widget.RecyclerView;

/**
 * A tag row that can be dragged.
 */
public class TagViewHolder extends RecyclerView.ViewHolder {
    public TagViewHolder(View itemView) {
        super(itemView);
    }
}
