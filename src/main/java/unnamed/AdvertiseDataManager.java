/*
 * Process-wide singleton that fronts the in-house ads. Each method first checks that its
 * collaborator (repository, settings store or a usable activity) is present, and otherwise does
 * nothing or returns an empty list. The public fields are filled from outside before use; nothing
 * in this class sets them.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import java.util.ArrayList;

/**
 * The in-house ads (the maker's other apps): the ads synced from the content server (refresh), the
 * list the screens show, the status recorded for an ad and the more-apps screen. Also known as
 * AdvertiseManager.
 */
public final class AdvertiseDataManager {
    private static AdvertiseDataManager instance;

    public Context context;
    public SettingsStore settingsStore;
    public AdvertiseRepository advertiseRepository;
    public int advCategoryId;
    public int fontResId;
    public String adsName;
    public boolean isDebug;

    /**
     * Created lazily under the class lock, so concurrent first calls share one instance.
     */
    public static synchronized AdvertiseDataManager getInstance() {
        if (instance == null) {
            instance = new AdvertiseDataManager();
        }
        return instance;
    }

    /**
     * Syncs the ad links changed since the last sync.
     */
    public void refresh() {
        // Before advertiseRepository is set, a refresh is dropped, not queued.
        if (advertiseRepository != null) {
            advertiseRepository.fetchLinksSinceLastSync();
        }
    }

    /**
     * The stored ads, a new list each call; empty before set-up or the first sync.
     */
    public ArrayList<AdvertiseInfo> getAdvertiseList() {
        if (settingsStore == null) {
            return new ArrayList<>();
        }
        return settingsStore.getAdvertiseList();
    }

    /**
     * Records a status of an ad (7 is a click).
     */
    public void updateAdStatus(Integer adsId, int status, boolean value) {
        // A null id or a missing store drops the record without notice.
        if (adsId == null || settingsStore == null) {
            return;
        }
        settingsStore.recordStatus(adsId, status, value);
    }

    /**
     * Opens the more-apps screen listing the stored ads.
     */
    public void openMoreApps(Activity activity) {
        // Does nothing when ActivityChecker rejects the activity.
        if (!ActivityChecker.isActivityAvailable(activity)) {
            return;
        }
        activity.startActivity(new Intent(activity, MoreAppsActivity.class));
    }
}
