/*
 * Reads the unlock state of templates: the purchased ids are always a fresh empty list, and the
 * rewarded ids come from AppPreferences.
 */
package unnamed;

import android.content.Context;

import java.util.ArrayList;

/**
 * The unlock state EditActivity checks before opening a PRO template: the ids unlocked by a
 * rewarded video (15 at most while the reward time runs).
 */
public class PurchaseController {

    public final Context context;

    public PurchaseController(Context context) {
        this.context = context;
    }

    /**
     * The ids of the catalogs bought one by one. The app sells no single catalog (a purchase
     * unlocks everything, see AppPreferences.isPremium), so none is recorded and the list is empty.
     */
    public static ArrayList<Integer> getPurchasedIds() {
        // A new list on every call, so a caller can change it without affecting any other caller.
        return new ArrayList<>();
    }

    /** The template ids unlocked by rewarded videos. */
    public ArrayList<String> getRewardedList() {
        return AppPreferences.getInstance().getRewardedIds();
    }
}
