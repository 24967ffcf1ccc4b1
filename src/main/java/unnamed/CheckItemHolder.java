/*
 * Plain view holder that keeps only the row view it was built with.
 */
package unnamed;

import android.view.View;
import androidx.recyclerview.widget.RecyclerView;

/**
 * A row of a checkable list.
 */
public class CheckItemHolder extends RecyclerView.ViewHolder {
    public CheckItemHolder(View itemView) {
        super(itemView);
    }
}
