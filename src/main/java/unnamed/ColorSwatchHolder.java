/*
 * View holder for one swatch; it exposes the border and selection-mark views for the adapter to
 * update.
 */
package unnamed;

import android.view.View;
import androidx.recyclerview.widget.RecyclerView;

/**
 * A swatch of the colour picker: its border and the mark shown when it is selected.
 */
public class ColorSwatchHolder extends RecyclerView.ViewHolder {
    public View selectedMark;

    public View border;

    public ColorSwatchHolder(View itemView) {
        super(itemView);
    }
}
