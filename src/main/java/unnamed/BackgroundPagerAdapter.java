/*
 * Pager adapter backed by two parallel lists. fragments gives the page at each index and titles
 * gives its tab label, so both lists must grow and shrink together. Pages are handed to the pager
 * through getItem. currentFragment follows the page the pager reports as primary.
 */
package unnamed;

import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

import java.util.ArrayList;

/**
 * The pages of the background picker: "Pick Your Own" and one CatalogFragment per catalog, with
 * their tab titles; currentFragment is the page shown.
 */
public class BackgroundPagerAdapter extends FragmentStatePagerAdapter {
    public final Object ownerFragment;
    public final ArrayList<Fragment> fragments = new ArrayList<>();
    public final ArrayList<String> titles = new ArrayList<>();
    public Fragment currentFragment;

    public BackgroundPagerAdapter(BackgroundFragment ownerFragment, FragmentManager fragmentManager) {
        // Only the visible page is resumed; the pages next to it stay started but are not resumed.
        super(fragmentManager, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT);
        this.ownerFragment = ownerFragment;
    }

    @Override
    public Fragment getItem(int position) {
        return fragments.get(position);
    }

    @Override
    public int getCount() {
        return fragments.size();
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return titles.get(position);
    }

    @Override
    public int getItemPosition(Object object) {
        // Reports every page as changed, so notifyDataSetChanged rebuilds all pages after the
        // lists are edited.
        return POSITION_NONE;
    }

    @Override
    public void setPrimaryItem(ViewGroup container, int position, Object object) {
        // Keeps currentFragment pointing at whichever page the pager has made primary.
        if (currentFragment != object) {
            currentFragment = (Fragment) object;
        }
        super.setPrimaryItem(container, position, object);
    }
}
