/*
 * Static helpers of three kinds: screen height and density read from an Activity's display
 * metrics, a crash-report string for ExoPlayer playback errors, and empty or constant hooks that
 * callers may call at any time. buildError, buildErrorReport and buildLogMessage all return
 * describe's string unchanged. The class keeps one static weak reference to the application
 * context, so holding it does not stop that context from being collected.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.DisplayMetrics;

import com.google.android.exoplayer2.ExoPlaybackException;

import java.lang.ref.WeakReference;

/**
 * Device and runtime helpers.
 */
public final class DeviceUtils {
    /**
     * The application, held weakly; set by BusinessCardApplication.onCreate.
     */
    public static WeakReference<Context> contextReference;

    /**
     * Called before a download is cancelled; nothing needs refreshing in this app.
     */
    public static void refresh() {
    }

    /**
     * False: this is a release build, so the debug-only logging stays off.
     */
    public static boolean isDebugBuild() {
        // Callers that test this always skip their debug branch.
        return false;
    }

    /**
     * A crash-report line for a playback error of a screen: the screen, the error and the media.
     */
    public static String describe(String screen, ExoPlaybackException error, String mediaPath) {
        // A null error prints "null" in place of code and message; screen "Preview", code c,
        // message m and media p give "Preview : ExoPlaybackException c m | media : p".
        return screen + " : ExoPlaybackException " + (error != null ? error.errorCode + " " + error.getMessage() : "null")
                + " | media : " + mediaPath;
    }

    public static String buildError(String screen, ExoPlaybackException error, String mediaPath) {
        return describe(screen, error, mediaPath);
    }

    public static String buildErrorReport(String screen, ExoPlaybackException error, String mediaPath) {
        return describe(screen, error, mediaPath);
    }

    public static String buildLogMessage(String screen, ExoPlaybackException error, String mediaPath) {
        return describe(screen, error, mediaPath);
    }

    /**
     * The screen height in pixels.
     */
    public static int getScreenHeight(Activity activity) {
        DisplayMetrics metrics = new DisplayMetrics();
        activity.getWindowManager().getDefaultDisplay().getMetrics(metrics);
        // The height comes from the window's default display, filled into a fresh metrics object
        // on each call.
        return metrics.heightPixels;
    }

    /**
     * The screen density (pixels per dp).
     */
    public static float getScreenScale(Activity activity) {
        // density converts dp to pixels; at 2.0, 48 dp spans 96 px.
        return activity.getResources().getDisplayMetrics().density;
    }

    /**
     * A handler on the looper whose messages are not held back by sync barriers.
     */
    public static Handler createAsyncHandler(Looper looper) {
        // Handler.createAsync needs API level 28 or higher.
        return Handler.createAsync(looper);
    }

    /**
     * Nothing to set up in this app; kept for its callers.
     */
    public static void ensureInitialized() {
    }

    /**
     * Nothing to reset in this app; kept for its callers.
     */
    public static void resetState() {
    }

    /**
     * Debug logging is off in this release build.
     */
    public static void debugLog() {
    }
}
