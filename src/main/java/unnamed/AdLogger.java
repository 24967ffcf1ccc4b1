/*
 * Static wrappers over android.util.Log at debug level (both log and debug) or warning level, plus
 * one shared static field.
 */
package unnamed;

import android.util.Log;

/**
 * Debug log of the ads code.
 */
public final class AdLogger {
    private AdLogger() {
    }

    public static void log(String tag, String message) {
        Log.d(tag, message);
    }

    public static void debug(String tag, String message) {
        Log.d(tag, message);
    }

    public static void warn(String tag, String message) {
        Log.w(tag, message);
    }

    /**
     * The gradient last chosen in the shape crop background menu.
     */
    public static GradientColor selectedGradient;
}
