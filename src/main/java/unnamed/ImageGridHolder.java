/*
 * A plain view holder that only wraps one grid cell's view for RecyclerView.
 */
package unnamed;

import android.view.View;
import androidx.recyclerview.widget.RecyclerView;

/**
 * A cell of the image grid.
 */
public class ImageGridHolder extends RecyclerView.ViewHolder {
    public ImageGridHolder(View itemView) {
        super(itemView);
    }
}
