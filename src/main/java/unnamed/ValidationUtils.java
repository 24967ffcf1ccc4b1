package unnamed;

import android.app.Activity;
import android.content.Context;

/**
 * Tells whether a context can still be used (not null, and for an activity not finishing or
 * destroyed).
 */
public final class ValidationUtils {

    private ValidationUtils() {
    }

    public static boolean isValid(Context context) {
        if (context == null) {
            return false;
        }
        if (context instanceof Activity) {
            Activity activity = (Activity) context;
            return !activity.isFinishing() && !activity.isDestroyed();
        }
        return true;
    }
}
