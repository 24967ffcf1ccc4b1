/*
 * Static helpers with no shared state: bitmap memory sizes through Glide and the platform, an
 * info-level event log, and a formatter for one-line error entries.
 */
package unnamed;

import android.graphics.Bitmap;
import android.util.Log;

import com.bumptech.glide.util.Util;

/**
 * Small shared helpers: bitmap sizes, event logging and error log lines.
 */
public final class CommonUtils {
    /**
     * The memory a bitmap of this size and config needs; a null config counts as ARGB_8888.
     */
    public static int computeByteSize(int width, int height, Bitmap.Config config) {
        // For example, 100 × 50 pixels in ARGB_8888, at 4 bytes per pixel, is 20,000 bytes.
        return Util.getBitmapByteSize(width, height, config);
    }

    /**
     * The memory the bitmap holds, which can be more than its current size needs.
     */
    public static int getByteSize(Bitmap bitmap) {
        // getAllocationByteCount counts the whole buffer, so a bitmap reconfigured to a smaller
        // size still reports its larger allocation.
        return bitmap.getAllocationByteCount();
    }

    public static void logEvent(String event, String source) {
        Log.i("CommonUtils", "event: " + event + ", source: " + source);
    }

    /**
     * One line describing a failure for the crash log: screen, method, message, detail, code,
     * app and extra text.
     */
    public static String buildErrorLog(String screen, String method, String message, String detail, int code,
                                       String appName, String extra) {
        // The fields are joined with " | ", and a null argument appears as the text null.
        return appName + " | " + screen + "." + method + " | " + code + " | " + message + " | " + detail + " | " + extra;
    }
}
