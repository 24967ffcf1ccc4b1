/*
 * A mutable holder: the code that shows a page stores it in currentFragment, which is null until
 * then.
 */
package unnamed;

import androidx.fragment.app.Fragment;

/**
 * The pages of a tool panel; currentFragment is the page shown.
 */
public class FragmentHolder {
    public Fragment currentFragment;
}
