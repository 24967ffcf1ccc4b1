/*
 * Base for the picker tab that keeps the host activity and the chosen path. Subclasses decide
 * whether a picked audio is used directly or converted before use.
 */
package unnamed;

import android.app.Activity;
import android.net.Uri;

import androidx.fragment.app.Fragment;

/**
 * The "my music" tab of the audio picker as TaskRunner kind 3 uses it: the chosen path, its
 * activity, and the two ways a chosen audio goes on (played as is, or converted first).
 */
public abstract class AudioPickerFragment extends Fragment implements AudiosChosenCallback {
    public Activity activity;
    public String selectedPath;

    public abstract void handleDirectAudio(Uri uri, String path, String displayName, String time);

    public abstract void handleConvertibleAudio(Uri uri, String path, String displayName, String time);
}
