/*
 * Forwards each fragment-attach event from a FragmentManager to the fragment given at
 * construction, passing only the newly attached child to its onAttachFragment and dropping the
 * manager argument.
 */
package unnamed;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentOnAttachListener;

public final class FragmentAttachListener implements FragmentOnAttachListener {
    public final Fragment parentFragment;

    public FragmentAttachListener(Fragment fragment) {
        this.parentFragment = fragment;
    }

    @Override
    public final void onAttachFragment(FragmentManager fragmentManager, Fragment fragment) {
        this.parentFragment.onAttachFragment(fragment);
    }
}
