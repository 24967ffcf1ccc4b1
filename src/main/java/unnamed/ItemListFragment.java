/*
 * Holds what a paged list screen shares with its load-more step: the rows the adapter shows and
 * the hook that requests another page. Subclasses supply the page request.
 */
package unnamed;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;

/**
 * A list page loaded a page at a time: its items (the last one is the loading row while a page
 * loads), its adapter and the request for the next page (MultiTaskRunnable drops the loading row
 * and asks for it).
 */
public abstract class ItemListFragment extends Fragment {
    public ArrayList items = new ArrayList();
    public RecyclerView.Adapter adapter;

    /**
     * The page is passed as a number and the load-more flag as a boxed Boolean.
     */
    public abstract void onLoadMore(int page, Boolean isLoadMore);
}
