/*
 * Static wrappers over android.util.Log that write a message at debug or info level under the
 * caller's tag.
 */
package unnamed;

import android.util.Log;

/**
 * Debug log of the home screen's consent steps.
 */
public final class AdLog {
    private AdLog() {
    }

    public static void debug(String tag, String message) {
        Log.d(tag, message);
    }

    public static void info(String tag, String message) {
        Log.i(tag, message);
    }
}
