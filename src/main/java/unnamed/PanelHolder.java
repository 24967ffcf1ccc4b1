/*
 * RecyclerView holder that only wraps the view of a sticker panel row.
 */
package unnamed;

import android.view.View;
import androidx.recyclerview.widget.RecyclerView;

/**
 * A row of a sticker panel.
 */
public class PanelHolder extends RecyclerView.ViewHolder {
    public PanelHolder(View itemView) {
        super(itemView);
    }
}
