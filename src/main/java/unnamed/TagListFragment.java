/*
 * Abstract base of a paged tag list. Subclasses implement onLoadMore with the page to fetch and
 * whether it extends the current list.
 */
package unnamed;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;

/**
 * A tag list loaded a page at a time: the tags (the last one is the loading row while a page
 * loads), their adapter and the request for the next page (MultiTaskRunnable kind 9).
 */
public abstract class TagListFragment extends Fragment {
    public ArrayList tagList = new ArrayList();
    public RecyclerView.Adapter adapter;

    public abstract void onLoadMore(int page, Boolean isLoadMore);
}
