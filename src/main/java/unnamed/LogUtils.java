/*
 * Static helpers: two debug traces that log the caller's class and method, a dp-to-pixel
 * conversion, and a check on whether an activity is still usable.
 */
package unnamed;

import android.app.Activity;
import android.content.res.Resources;
import android.util.Log;

/**
 * Debug logging of the in-house ads set-up.
 */
public final class LogUtils {
    /**
     * Log tag shared by both trace methods.
     */
    private static final String TAG = "LogUtils";

    /**
     * Logs the calling method, for tracing the set-up steps.
     */
    public static void trace() {
        // Frame 0 is this method, so frame 1 is the caller; the length check guards against a
        // trimmed trace.
        StackTraceElement[] stack = new Throwable().getStackTrace();
        if (stack.length > 1) {
            Log.d(TAG, stack[1].getClassName() + "." + stack[1].getMethodName());
        }
    }

    /**
     * Logs the calling method, for tracing the ads steps.
     */
    public static void log() {
        StackTraceElement[] stack = new Throwable().getStackTrace();
        if (stack.length > 1) {
            Log.d(TAG, stack[1].getClassName() + "." + stack[1].getMethodName());
        }
    }

    /**
     * dp to pixels with the system display density.
     */
    public static int dpToPx(int dp) {
        // Uses the system display density, so it needs no context. The cast truncates: 3 dp at
        // density 2.625 gives 7.875, which becomes 7 px.
        return (int) (dp * Resources.getSystem().getDisplayMetrics().density);
    }

    public static boolean isActivityAlive(Activity activity) {
        // Delegates to AppUtils.isValidContext.
        return AppUtils.isValidContext(activity);
    }
}
