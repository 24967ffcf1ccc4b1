package unnamed;

import android.app.Activity;
import androidx.fragment.app.Fragment;

/**
 * The font picker list.
 */
public class FontPickerFragment extends Fragment {
    public static final String TAG = "FontPickerFragment";

    public Activity activity;

    /**
     * Loads the list again; true shows the progress while loading.
     */
    public void loadData(boolean showProgress) {
    }
}
