/*
 * Backs a ViewPager with two parallel lists, fragments and titles, which callers fill at matching
 * indices. The page count comes from fragments alone.
 */
package unnamed;

import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

import java.util.ArrayList;

/**
 * The pages of the home screen's tabs with their titles; remembers the page shown.
 */
public class ViewPagerAdapter extends FragmentStatePagerAdapter {

    public final ArrayList<Fragment> fragments = new ArrayList<>();
    public final ArrayList<String> titles = new ArrayList<>();
    public Fragment currentFragment;

    public ViewPagerAdapter(FragmentManager fragmentManager, int behavior) {
        super(fragmentManager, behavior);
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
        // titles needs at least as many entries as fragments; otherwise asking for the last page's
        // title throws IndexOutOfBoundsException.
        return titles.get(position);
    }

    @Override
    public void setPrimaryItem(ViewGroup container, int position, Object object) {
        // setPrimaryItem is called often for the same page, so the field is reassigned only when
        // the shown page changes. super still runs every time, so the pager keeps its own record
        // of the primary fragment up to date.
        if (currentFragment != object) {
            currentFragment = (Fragment) object;
        }
        super.setPrimaryItem(container, position, object);
    }
}
