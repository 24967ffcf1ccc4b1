package unnamed;

import androidx.fragment.app.Fragment;

/**
 * Forwards every child attach event to parentFragment.
 */
public final class FragmentAttachListener implements FragmentAttachCallback {
    public final Fragment parentFragment;

    public FragmentAttachListener(Fragment fragment) {
        this.parentFragment = fragment;
    }

    @Override
    public final void onAttachFragment(Fragment fragment) {
        this.parentFragment.onAttachFragment(fragment);
    }
}
