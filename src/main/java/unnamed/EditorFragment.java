package unnamed;

import android.app.Activity;
import androidx.fragment.app.Fragment;

/**
 * An editor screen that can send the user to the accessibility settings.
 */
public class EditorFragment extends Fragment {
    public Activity activity;
}
