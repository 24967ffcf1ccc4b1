/*
 * A mutable holder for one Fragment, null until a caller sets it.
 */
package unnamed;

import androidx.fragment.app.Fragment;

/**
 * A reference to the fragment a tool panel opened (e.g. the sticker options page).
 */
public class FragmentRef {
    public Fragment fragment;
}
