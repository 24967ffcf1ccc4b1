/*
 * Fragment that keeps a public reference to the activity it works for.
 */
package unnamed;

import android.app.Activity;
import androidx.fragment.app.Fragment;

/**
 * Picks an image and returns it to the calling screen.
 */
public class ImageSelectFragment extends Fragment {
    public Activity activity;
}
