package unnamed;

import android.app.Activity;
import android.content.Context;

/**
 * Small shared checks.
 */
public final class BitmapUtils {
    public static boolean areEqual(Object first, Object second) {
        return first == null ? second == null : first.equals(second);
    }

    /**
     * Throws NullPointerException naming the parameter when the value is null.
     */
    public static void checkNotNull(Object value, String name) {
        if (value == null) {
            throw new NullPointerException(name + " must not be null");
        }
    }

    public static boolean isActivityValid(Context context) {
        return AppUtils.isValidContext(context);
    }
}
