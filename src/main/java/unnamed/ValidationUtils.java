/*
 * Thin wrapper over AppUtils.isValidContext that accepts any Context, giving the same result as
 * UiChecks for an activity.
 */
package unnamed;

import android.content.Context;

/**
 * Tells whether a context can still be used (not null, and for an activity not finishing or
 * destroyed).
 */
public final class ValidationUtils {

    private ValidationUtils() {
    }

    public static boolean isValid(Context context) {
        return AppUtils.isValidContext(context);
    }
}
