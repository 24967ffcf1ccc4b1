/*
 * Tab listener that moves the home screen's ViewPager to the tab the user selects.
 */
package unnamed;

import com.google.android.material.tabs.TabLayout;
import com.ui.activity.NEWBusinessCardMainActivity;

/**
 * Keeps the home screen's pager on the tab the user picks.
 */
public final class MainTabSelectedListener implements TabLayout.OnTabSelectedListener {

    public final NEWBusinessCardMainActivity activity;

    public MainTabSelectedListener(NEWBusinessCardMainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onTabSelected(TabLayout.Tab tab) {
        // Skips the move when the pager is null or already on that page, so no redundant page
        // change is made.
        if (activity.viewPager != null && activity.viewPager.getCurrentItem() != tab.getPosition()) {
            activity.viewPager.setCurrentItem(tab.getPosition());
        }
    }

    /**
     * Unselect and reselect need no pager change.
     */
    @Override
    public void onTabUnselected(TabLayout.Tab tab) {
    }

    @Override
    public void onTabReselected(TabLayout.Tab tab) {
    }
}
