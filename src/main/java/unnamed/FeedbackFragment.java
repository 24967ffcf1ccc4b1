/*
 * A fragment holding the feedback form's tag and its activity.
 */
package unnamed;

import android.app.Activity;
import androidx.fragment.app.Fragment;

/**
 * The feedback form.
 */
public class FeedbackFragment extends Fragment {
    public static final String TAG = "FeedbackFragment";

    public Activity baseActivity;
}
