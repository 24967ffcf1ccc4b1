/*
 * Sets on the given options whether the launching app's identity is shared with the started
 * activity.
 */
package unnamed;

import android.app.ActivityOptions;

public abstract class ShareIdentityHelper {
    public static void setShareIdentity(ActivityOptions options, boolean shareIdentity) {
        options.setShareIdentityEnabled(shareIdentity);
    }
}
