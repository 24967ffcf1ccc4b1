/*
 * A paged music-category list screen: the category rows, their adapter, and the hook its subclass
 * implements to fetch another page.
 */
package unnamed;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;

/**
 * The audio picker's music category list, loaded a page at a time: the categories (the last one
 * is the loading row while a page loads), their adapter and the request for the next page
 * (MultiTaskRunnable kind 10).
 */
public abstract class MusicCategoryListFragment extends Fragment {
    public ArrayList responseArrayList = new ArrayList();
    public RecyclerView.Adapter obCategoryMusicListAdapter;

    /**
     * The page is passed as a number and the load-more flag as a boxed Boolean.
     */
    public abstract void onLoadMore(int page, Boolean isLoadMore);
}
