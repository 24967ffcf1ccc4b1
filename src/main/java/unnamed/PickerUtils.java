/*
 * Small static helpers for the colour picker: an activity check passed on to AppUtils, a guarded
 * smooth scroll, and hex-to-colour-string formatting.
 */
package unnamed;

import android.app.Activity;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Helpers of the colour picker.
 */
public final class PickerUtils {
    public static boolean isActivityValid(Activity activity) {
        return AppUtils.isValidContext(activity);
    }

    /**
     * Scrolls the list smoothly so the position is shown.
     */
    public static void scrollToPosition(Activity activity, RecyclerView recyclerView, int position) {
        if (isActivityValid(activity) && recyclerView != null) {
            // Nothing happens when the activity is rejected or the list is null; the scroll is
            // animated, not instant.
            recyclerView.smoothScrollToPosition(position);
        }
    }

    /**
     * Turns hex digits such as "ffff0000" into a colour string "#ffff0000".
     */
    public static String toColorString(String hex) {
        // A string that already starts with "#" is left as it is, so "#ff0000" does not become
        // "##ff0000".
        return hex.startsWith("#") ? hex : "#" + hex;
    }
}
