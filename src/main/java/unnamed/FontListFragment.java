/*
 * The font list page's state: its view, activity, last tapped font, the shown families and their
 * adapter. Its progress, apply and paging methods do nothing here.
 */
package unnamed;

import android.view.View;
import androidx.fragment.app.Fragment;

/**
 * The font list, loaded a page at a time.
 */
public class FontListFragment extends Fragment {
    public static final String TAG = "FontListFragment";

    /**
     * The view holding the whole font list.
     */
    public View listAllFont;

    public android.app.Activity activity;

    /** The font tapped last. */
    public FontItem selectedFont;

    /** The list shows no progress of its own here, so there is nothing to hide. */
    public static void hideProgress(FontListFragment fragment) {
    }

    /** Handing the font back is done by the maker's font picker module, which is not in this tree. */
    public void applyFont(FontItem font) {
    }

    /** The font families shown; the last one is the loading row while a page loads. */
    public java.util.ArrayList fontFamilies = new java.util.ArrayList();
    /**
     * Adapter over fontFamilies.
     */
    public androidx.recyclerview.widget.RecyclerView.Adapter obFontSearchFamilyAdapter;

    /** The next page comes from the maker's font picker module, which is not in this tree. */
    public void onLoadMore(int page, Boolean isLoadMore) {
    }
}
