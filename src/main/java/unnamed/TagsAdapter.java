/*
 * Plain holder of the tag list, a second temporary list and an ItemTouchHelper; despite its name
 * it is not itself an adapter.
 */
package unnamed;

import androidx.recyclerview.widget.ItemTouchHelper;
import java.util.ArrayList;

/**
 * The tag list, reordered by dragging.
 */
public class TagsAdapter {
    public static final String TAG = "TagsAdapter";

    public ArrayList tags = new ArrayList();

    public ArrayList tempTags = new ArrayList();

    public ItemTouchHelper touchHelper;
}
