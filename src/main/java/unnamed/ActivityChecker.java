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
        if (context == null) {
            return false;
        }
        if (context instanceof Activity) {
            return isActivityAvailable((Activity) context);
        }
        return true;
    }

    public static boolean isActivityAvailable(Activity activity) {
        return activity != null && !activity.isFinishing() && !activity.isDestroyed();
    }
}
