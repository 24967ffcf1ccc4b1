/*
 * DialogFragment that keeps the activity it is shown over in a public field.
 */
package unnamed;

import android.app.Activity;

import androidx.fragment.app.DialogFragment;

/**
 * A confirmation dialog and the activity it shows over (ActionDispatcher kind 20 dismisses it).
 */
public class ConfirmDialogFragment extends DialogFragment {
    public Activity activity;
}
