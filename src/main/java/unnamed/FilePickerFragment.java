/*
 * The file picker's fragment, with a log tag and its activity field.
 */
package unnamed;

import android.app.Activity;

import androidx.fragment.app.Fragment;

/**
 * The file picker page as TaskRunner kind 20 uses it: its log tag and its activity.
 */
public class FilePickerFragment extends Fragment {
    public static final String TAG = "FilePickerFragment";

    public Activity activity;
}
