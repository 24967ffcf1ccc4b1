/*
 * Wraps a SharedPreferences and its editor, both assigned from outside, and exposes typed getters
 * and setters over fixed keys. Every setter commits at once, so each value is written before the
 * call returns. The unlocked-video, unlocked-image and rewarded-template id lists are each kept as
 * one comma-joined string, split on read and de-duplicated on add. Many getters are aliases of one
 * key; for example, getToken, getAccessToken and getSessionToken all read session_token.
 */
package unnamed;

import android.content.SharedPreferences;

import java.util.ArrayList;
import java.util.Arrays;

/**
 * The app's stored settings (SharedPreferences, opened by BusinessCardApplication.onCreate).
 * Three stores: the app's own (getInstance), the in-house ads' (getAdsInstance) and the stock
 * video module's (getStockVideoInstance). The paid flags all read the one stored purchase state,
 * false until a purchase is saved.
 */
public class AppPreferences {
    private static AppPreferences instance;
    /**
     * These are separate objects, so each can be bound to its own preferences file; they share no
     * state.
     */
    private static AppPreferences adsInstance;
    private static AppPreferences stockVideoInstance;

    /**
     * Both are null until assigned, and every instance method dereferences one of them, so calls
     * made before that throw NullPointerException.
     */
    public SharedPreferences preferences;
    public SharedPreferences.Editor editor;

    public static synchronized AppPreferences getInstance() {
        if (instance == null) {
            instance = new AppPreferences();
        }
        return instance;
    }

    public static synchronized AppPreferences getAdsInstance() {
        if (adsInstance == null) {
            adsInstance = new AppPreferences();
        }
        return adsInstance;
    }

    public static synchronized AppPreferences getStockVideoInstance() {
        if (stockVideoInstance == null) {
            stockVideoInstance = new AppPreferences();
        }
        return stockVideoInstance;
    }

    /**
     * Gives the ad manager the purchase state, so ads stop or start with it.
     */
    public static void syncPurchased(boolean purchased) {
        // Only the in-memory flag of AdManager changes and nothing is stored, so setPurchased must
        // be called separately to persist the state.
        AdManager.getInstance().purchaseAdFree = purchased;
    }

    /**
     * How the app was launched (1 or 3), set by the splash screen.
     */
    public void setLaunchMode(int launchMode) {
        editor.putInt("launch_mode", launchMode);
        // commit writes synchronously on the calling thread, unlike apply.
        editor.commit();
    }

    /**
     * The stored launch mode, which the editor reads as its mode; 1 when none is stored.
     */
    public int getEditorMode() {
        return preferences.getInt("launch_mode", 1);
    }

    public void setPurchased(boolean purchased) {
        editor.putBoolean("is_purchase", purchased);
        editor.commit();
    }

    public boolean isPurchased() {
        return preferences.getBoolean("is_purchase", false);
    }

    /**
     * This and the four flags below are aliases of isPurchased and read the same is_purchase key.
     */
    public boolean isAdFree() {
        return isPurchased();
    }

    public boolean isPurchaseAdFree() {
        return isPurchased();
    }

    public boolean isPremium() {
        return isPurchased();
    }

    public boolean isProUser() {
        return isPurchased();
    }

    public boolean isAdsRemoved() {
        return isPurchased();
    }

    /**
     * The last purchase as JSON, or "" when none is stored.
     */
    public String getPurchaseJson() {
        return preferences.getString("purchase_json", "");
    }

    public void setPurchaseJson(String purchaseJson) {
        editor.putString("purchase_json", purchaseJson);
        editor.commit();
    }

    /**
     * The content server's session token, or "" before one is stored.
     */
    public String getSessionToken() {
        return preferences.getString("session_token", "");
    }

    public String getToken() {
        return getSessionToken();
    }

    public String getAccessToken() {
        return getSessionToken();
    }

    public void setAccessToken(String token) {
        editor.putString("session_token", token);
        editor.commit();
    }

    /**
     * The ids of the videos unlocked by a reward, or null when there are none.
     */
    public String[] getUnlockedVideoIds() {
        return splitIds(preferences.getString("unlocked_video_ids", ""));
    }

    public void unlockVideo(String videoId) {
        addId("unlocked_video_ids", videoId);
    }

    /** The ids of the background images unlocked by a reward, or null when there are none. */
    public String[] getUnlockedImageIds() {
        return splitIds(preferences.getString("unlocked_image_ids", ""));
    }

    public void addUnlockedImageId(int imageId) {
        addId("unlocked_image_ids", String.valueOf(imageId));
    }

    public void addRewardedId(String jsonId) {
        addId("rewarded_json_ids", jsonId);
    }

    public void setMusicPath(String path) {
        editor.putString("music_path", path);
        editor.commit();
    }

    public void setTrimmedAudioPath(String path) {
        editor.putString("trimmed_audio_path", path);
        editor.commit();
    }

    private static String[] splitIds(String joined) {
        if (joined == null || joined.isEmpty()) {
            // Returns null rather than an empty array, so callers of the get...Ids methods must
            // check for null; getRewardedIds turns it into an empty list.
            return null;
        }
        // For example, "4,9,12" gives {"4","9","12"}. String.split keeps empty tokens in the
        // middle but drops trailing ones.
        return joined.split(",");
    }

    /**
     * Adds the id to the comma-separated list under the key, once.
     */
    private void addId(String key, String id) {
        String[] ids = splitIds(preferences.getString(key, ""));
        // Arrays.asList returns a fixed-size list, so it is copied into an ArrayList before
        // adding.
        ArrayList<String> list = ids == null ? new ArrayList<>() : new ArrayList<>(Arrays.asList(ids));
        // The duplicate check is an exact string match, so "7" and " 7" count as different ids.
        if (!list.contains(id)) {
            list.add(id);
        }
        // The value is rewritten even when nothing was added. Stored "3" plus "5" becomes "3,5",
        // while adding "3" again leaves "3,5".
        editor.putString(key, String.join(",", list));
        editor.commit();
    }

    public void setSessionToken(String token) {
        // Writes the same session_token key as setAccessToken.
        setAccessToken(token);
    }

    /**
     * The ids of the templates unlocked by a reward; empty when there are none.
     */
    public ArrayList<String> getRewardedIds() {
        String[] ids = splitIds(preferences.getString("rewarded_json_ids", ""));
        return ids == null ? new ArrayList<>() : new ArrayList<>(Arrays.asList(ids));
    }
}
