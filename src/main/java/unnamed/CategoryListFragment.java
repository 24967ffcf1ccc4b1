/*
 * Holds the state a picker's category list shares with its adapter: the host activity, the adapter
 * and the items list, plus entry points that callers use to load a page or reload.
 */
package unnamed;

import android.app.Activity;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

/**
 * The category list of a picker.
 */
public class CategoryListFragment extends Fragment {
    public static final String TAG = "CategoryListFragment";

    public Activity activity;

    public RecyclerView.Adapter adapter;

    /** The categories shown; the last one is the loading row while a page loads. */
    public java.util.ArrayList items = new java.util.ArrayList();

    /** The next page comes from the maker's picker module, which is not in this tree. */
    public void onLoadMore(int page, Boolean isLoadMore) {
    }

    /**
     * Loads the categories again.
     */
    public void reloadData() {
    }
}
