/*
 * Delegates to AppUtils.isValidContext, so this check and ValidationUtils.isValid always agree.
 */
package unnamed;

import android.app.Activity;

/**
 * Checks before touching the UI.
 */
public final class UiChecks {
    private UiChecks() {
    }

    /** True while the activity exists and is neither finishing nor destroyed. */
    public static boolean isActivityAvailable(Activity activity) {
        return AppUtils.isValidContext(activity);
    }
}
