/*
 * Fragment base whose static hook, called for Dexter permission request errors, only writes one
 * error line to the log; the fragment passed in is not read.
 */
package unnamed;

import android.util.Log;
import androidx.fragment.app.Fragment;

/**
 * A screen that asks for permissions with Dexter.
 */
public class BasePermissionFragment extends Fragment {
    /**
     * A Dexter request error (such as a second request while one is open) is logged.
     */
    public static void onPermissionError(BasePermissionFragment fragment) {
        Log.e("BasePermissionFragment", "Permission request error");
    }
}
