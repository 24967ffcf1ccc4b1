/*
 * Keeps the ad list as one JSON string under one key, converted by DataHelper on every read and
 * write, and keeps each status count under its own int key. Every method synchronizes on this
 * store, so merge and update cannot interleave with another call on the same instance.
 */
package unnamed;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.ArrayList;

/**
 * The in-house ads' local store: the synced ads (as JSON) and the status recorded per ad, in the
 * ads preferences file "<app_content_provider>.<ob_ads_content_provider>".
 */
public final class SettingsStore {
    private static final String KEY_ADVERTISE_LIST = "advertise_list";

    public final SharedPreferences preferences;
    private final DataHelper dataHelper = new DataHelper();

    public SettingsStore(Context context) {
        // The file name joins two string resources with a dot; MODE_PRIVATE keeps it to this app.
        this.preferences = context.getSharedPreferences(context.getString(StringIds.app_content_provider) + "."
                + context.getString(StringIds.ob_ads_content_provider), Context.MODE_PRIVATE);
    }

    public synchronized ArrayList<AdvertiseInfo> getAdvertiseList() {
        return dataHelper.fromJson(preferences.getString(KEY_ADVERTISE_LIST, ""));
    }

    public synchronized void saveAdvertiseList(ArrayList<AdvertiseInfo> list) {
        // commit() writes before returning, unlike apply(), so the stored list is current when the
        // method ends.
        preferences.edit().putString(KEY_ADVERTISE_LIST, dataHelper.toJson(list)).commit();
    }

    /**
     * Adds the ads, replacing a stored ad with the same id (its cache flags start again at 0).
     */
    public synchronized void mergeAdvertiseList(ArrayList<AdvertiseInfo> received) {
        ArrayList<AdvertiseInfo> list = getAdvertiseList();
        for (AdvertiseInfo info : received) {
            // Received entries with no id are skipped and never stored.
            if (info == null || info.getAdsId() == null) {
                continue;
            }
            // Walks backwards so that removing index i leaves the unchecked lower indexes in
            // place; every stored copy with the id goes, not only the first.
            for (int i = list.size() - 1; i >= 0; i--) {
                if (info.getAdsId().equals(list.get(i).getAdsId())) {
                    list.remove(i);
                }
            }
            // Example: stored [A1, B2] and received [B2'] give [A1, B2']; a replaced ad moves to
            // the end.
            list.add(info);
        }
        saveAdvertiseList(list);
    }

    /**
     * Stores the cache flags of one ad.
     */
    public synchronized void updateCacheFlags(AdvertiseInfo info) {
        ArrayList<AdvertiseInfo> list = getAdvertiseList();
        for (AdvertiseInfo stored : list) {
            // Only the two cache flags are copied; other fields of the stored ad keep their
            // values, and info must not be null.
            if (stored.getAdsId() != null && stored.getAdsId().equals(info.getAdsId())) {
                stored.setIsBannerCache(info.getIsBannerCache());
                stored.setIsLogoCache(info.getIsLogoCache());
            }
        }
        saveAdvertiseList(list);
    }

    /**
     * Records a status (for example 7, a click) of an ad, counting how often it was recorded.
     */
    public synchronized void recordStatus(int adsId, int status, boolean value) {
        String key = "advertise_status_" + adsId + "_" + status;
        // Example: ad 42 with status 7 uses key advertise_status_42_7; true adds 1, while false
        // adds 0 and just writes the count back.
        preferences.edit().putInt(key, preferences.getInt(key, 0) + (value ? 1 : 0)).commit();
    }
}
