package unnamed;

import androidx.recyclerview.widget.RecyclerView;
import java.util.ArrayList;

/**
 * The photo grid of the picker and the photos picked so far. Abstract until the picker side adds
 * its rows and constructor.
 */
public abstract class PhotoAdapter extends RecyclerView.Adapter {
    public final ArrayList selectedItems = new ArrayList();

    public PickerCallback callback;
}
