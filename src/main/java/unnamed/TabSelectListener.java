/*
 * All three callbacks are empty, so registering this listener adds no behaviour; per-tab work
 * would go in onTabSelected.
 */
package unnamed;

import com.google.android.material.tabs.TabLayout;

/**
 * The catalog screen's tab listener; the pager follows the tabs through setupWithViewPager.
 */
public final class TabSelectListener implements TabLayout.OnTabSelectedListener {

    @Override
    public void onTabSelected(TabLayout.Tab tab) {
    }

    @Override
    public void onTabUnselected(TabLayout.Tab tab) {
    }

    @Override
    public void onTabReselected(TabLayout.Tab tab) {
    }
}
