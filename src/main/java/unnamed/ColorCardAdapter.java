/*
 * Holds the state of the colour card list: the colours, the selected position and view, and the
 * card colours for normal and selected cards.
 */
package unnamed;

import android.view.View;
import androidx.recyclerview.widget.RecyclerView;
import java.util.List;

/**
 * The colour card list: marks the tapped card and reports its colour.
 */
public class ColorCardAdapter {
    public RecyclerView recyclerView;

    public List colors;

    /**
     * -1 means no card is selected yet.
     */
    public int selectedPosition = -1;

    public View selectedView;

    public int normalCardColor;

    public int selectedCardColor;

    public ColorSelectListener colorListener;
}
