/*
 * Timed work for the home screen, posted on the activity's handler. Kind 0 steps the ad pager one
 * page forward, wrapping to the first page after the last, and reposts itself every 5 s. Any other
 * kind clears the pending-exit flag.
 */
package unnamed;

import androidx.viewpager.widget.PagerAdapter;

import com.ui.activity.NEWBusinessCardMainActivity;

/**
 * Timed work of the home screen: kind 0 moves the ad carousel one page on (back to the first
 * after the last) and runs again in 5 s; kind 1 ends the "press back again" wait.
 */
public final class MainActivityTask implements Runnable {

    public final NEWBusinessCardMainActivity activity;
    public final int kind;

    public MainActivityTask(NEWBusinessCardMainActivity activity, int kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public void run() {
        switch (kind) {
            case 0: {
                // With no pager or no adapter the task returns without reposting, so the rotation
                // stops.
                PagerAdapter adapter = activity.advertisePager != null ? activity.advertisePager.getAdapter() : null;
                if (adapter == null) {
                    return;
                }
                // At or past the last page it wraps to 0. Otherwise it follows the pager's actual
                // page, so a manual swipe is respected: with 4 pages and the user on page 1, it
                // moves to 2.
                if (activity.advertisePageIndex >= adapter.getCount() - 1) {
                    activity.advertisePageIndex = 0;
                } else {
                    activity.advertisePageIndex = activity.advertisePager.getCurrentItem() + 1;
                }
                activity.advertisePager.setCurrentItem(activity.advertisePageIndex, true);
                // Reposting the same instance keeps the carousel turning until its callbacks are
                // removed from the handler.
                activity.handler.postDelayed(this, 5000L);
                return;
            }
            default:
                // Clearing exitPending ends the window in which another back press counts.
                activity.exitPending = false;
        }
    }
}
