/*
 * Fragment base that adds only a public activity field for subclasses to set and use.
 */
package unnamed;

import android.app.Activity;
import androidx.fragment.app.Fragment;

/**
 * A screen whose permission dialog can send the user to the app settings.
 */
public class SettingsDialogFragment extends Fragment {
    public Activity activity;
}
