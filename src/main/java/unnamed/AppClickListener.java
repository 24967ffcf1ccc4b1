/*
 * Handles a tap on an in-house ad. While the manager's activity is still available and the link is
 * non-empty, it records status 7 for the ad id through AdvertiseDataManager and opens the link
 * with AppUtils.openUrl. When no app on the device can open the link, it shows a toast instead.
 */
package unnamed;

import android.content.ActivityNotFoundException;
import android.view.View;
import android.widget.Toast;

/**
 * A tap on an in-house ad: the click is counted for the ad and its link opens.
 */
public final class AppClickListener implements View.OnClickListener {
    public final NativeAdManager manager;
    public final Integer adsId;
    public final String url;

    public AppClickListener(NativeAdManager manager, Integer adsId, String url) {
        this.manager = manager;
        this.adsId = adsId;
        this.url = url;
    }

    @Override
    public void onClick(View view) {
        if (!ActivityChecker.isActivityAvailable(manager.activity) || url == null || url.isEmpty()) {
            return;
        }
        // A null id still opens the link but records nothing.
        if (adsId != null) {
            AdvertiseDataManager.getInstance().updateAdStatus(adsId, 7, true);
        }
        try {
            AppUtils.openUrl(manager.activity, url);
        } catch (ActivityNotFoundException e) {
            Toast.makeText(manager.activity, manager.activity.getString(StringIds.err_no_app_found), Toast.LENGTH_SHORT).show();
        }
    }
}
