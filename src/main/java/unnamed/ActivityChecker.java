/*
 * Gives ad code two named checks, one for any context and one for an activity, that both delegate
 * to AppUtils.isValidContext and so always agree.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;

/**
 * Checks that a context can still be used for ads: not null and, for an activity, neither
 * finishing nor destroyed.
 */
public final class ActivityChecker {
    private ActivityChecker() {
    }

    public static boolean isValid(Context context) {
        return AppUtils.isValidContext(context);
    }

    public static boolean isActivityAvailable(Activity activity) {
        return AppUtils.isValidContext(activity);
    }
}
