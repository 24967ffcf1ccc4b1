/*
 * Base adapter for a font list that tracks the chosen row.
 */
package unnamed;

import androidx.recyclerview.widget.RecyclerView;

/**
 * The adapter of a FontListLoader's list, with the position of the selected font.
 */
public abstract class FontAdapter extends RecyclerView.Adapter {
    /**
     * -1 means no font is selected.
     */
    public int selectedPosition = -1;
}
