/*
 * Pager adapter whose pages and titles come straight from the activity's fragmentList and catalogs
 * lists. Those lists must be filled before the adapter is used, and a change to them needs
 * notifyDataSetChanged. setPrimaryItem records the page shown in currentFragment.
 */
package unnamed;

import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

import com.ui.activity.BusinessCardMainActivity;

/**
 * The catalog tabs of BusinessCardMainActivity: one page per fragment of the activity's
 * fragmentList, titled with the catalog's name; remembers the page shown.
 */
public class CatalogPagerAdapter extends FragmentStatePagerAdapter {

    public final BusinessCardMainActivity activity;
    public Fragment currentFragment;

    public CatalogPagerAdapter(BusinessCardMainActivity activity, FragmentManager fragmentManager) {
        // With this behavior only the page shown is resumed; the other pages stay started.
        super(fragmentManager, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT);
        this.activity = activity;
    }

    @Override
    public Fragment getItem(int position) {
        return (Fragment) activity.fragmentList.get(position);
    }

    @Override
    public int getCount() {
        return activity.fragmentList.size();
    }

    @Override
    public CharSequence getPageTitle(int position) {
        // Positions beyond the catalogs list get an empty title instead of an out-of-range error.
        if (position < activity.catalogs.size()) {
            return ((Catalog) activity.catalogs.get(position)).getName();
        }
        return "";
    }

    @Override
    public void setPrimaryItem(ViewGroup container, int position, Object object) {
        // Updated on each primary-item change, so currentFragment names the page on screen.
        if (currentFragment != object) {
            currentFragment = (Fragment) object;
        }
        super.setPrimaryItem(container, position, object);
    }
}
