/*
 * Fragment base with a tag constant, a public activity field and an empty loadData(boolean) hook.
 */
package unnamed;

import android.app.Activity;
import androidx.fragment.app.Fragment;

/**
 * The list of sample designs.
 */
public class SampleListFragment extends Fragment {
    public static final String TAG = "SampleListFragment";

    public Activity activity;

    /**
     * Loads the list again; true shows the progress while loading.
     */
    public void loadData(boolean showProgress) {
    }
}
