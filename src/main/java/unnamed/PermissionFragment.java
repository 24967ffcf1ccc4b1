/*
 * Holds nothing but a public activity reference, which stays null until it is assigned from
 * outside the class.
 */
package unnamed;

import android.app.Activity;

import androidx.fragment.app.Fragment;

/**
 * A page that asks for a permission; from its settings dialog it opens the app's settings page
 * with its activity (ActionDispatcher kind 3).
 */
public class PermissionFragment extends Fragment {
    public Activity activity;
}
