/*
 * Static-only helper; isActivityAlive just forwards to AppUtils.isValidContext, so both apply the
 * same rule.
 */
package unnamed;

import android.app.Activity;

/**
 * Checks of the stock video screens.
 */
public final class StockVideoUtils {
    private StockVideoUtils() {
    }

    /** True while the activity exists and is neither finishing nor destroyed. */
    public static boolean isActivityAlive(Activity activity) {
        return AppUtils.isValidContext(activity);
    }
}
