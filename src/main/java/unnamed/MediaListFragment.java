/*
 * A fragment for a picker's media list, exposing its activity and a reload entry point.
 */
package unnamed;

import android.app.Activity;
import androidx.fragment.app.Fragment;

/**
 * The media list of a picker.
 */
public class MediaListFragment extends Fragment {
    public static final String TAG = "MediaListFragment";

    /**
     * A public field set by the caller, not taken from the fragment's own host.
     */
    public Activity activity;

    /**
     * Loads the list again; true shows the progress while loading.
     */
    public void loadData(boolean showProgress) {
    }
}
