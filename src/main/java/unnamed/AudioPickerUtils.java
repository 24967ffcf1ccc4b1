/*
 * Static helpers for the picker that never keep state between calls. Most of them check their
 * input for null first, then return null or false, or do nothing. getPath is the main one: it
 * turns a picked URI into a file path. A file URI is returned as it is. A content URI is copied
 * into the app's cache so that later code can read an ordinary file. The other helpers pass
 * straight to the Android APIs or to AppUtils.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;

import java.io.File;
import java.util.Locale;

/**
 * Helpers of the audio picker: activity checks, a duration as mm:ss, a file's extension, dropping
 * a picked file, and opening a link.
 */
public final class AudioPickerUtils {
    private AudioPickerUtils() {
    }

    /** True while the activity exists and is neither finishing nor destroyed. */
    public static boolean isActivityAvailable(Activity activity) {
        return AppUtils.isValidContext(activity);
    }

    /** True when the device has a network connection. */
    public static boolean isConnected(Context context) {
        // A null context, or a missing connectivity service, counts as offline rather than
        // throwing.
        if (context == null) {
            return false;
        }
        android.net.ConnectivityManager manager = (android.net.ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        if (manager == null) {
            return false;
        }
        // No active network gives null here, which is read as not connected.
        android.net.NetworkInfo info = manager.getActiveNetworkInfo();
        return info != null && info.isConnected();
    }

    /** Redraws the screen's options menu, e.g. after another tab was selected. */
    public static void refreshActivity(Activity activity) {
        activity.invalidateOptionsMenu();
    }

    /** Same check as isActivityAvailable. */
    public static boolean isActivityValid(Activity activity) {
        return isActivityAvailable(activity);
    }

    /** A duration in milliseconds as minutes and seconds, e.g. 125430 gives "02:05". */
    public static String formatDuration(long durationMs) {
        // Integer division drops the leftover milliseconds, and minutes are not capped at 59:
        // 3600000 ms is 3600 s, which prints "60:00".
        long seconds = durationMs / 1000L;
        return String.format(Locale.US, "%02d:%02d", seconds / 60L, seconds % 60L);
    }

    /** The text after the last dot of the file name, or null when there is none. */
    public static String getExtension(String path) {
        if (path == null) {
            return null;
        }
        // Only the last path segment is searched, so "/a.b/c" gives null; "song." gives an empty
        // string, not null.
        String name = new File(path).getName();
        int dot = name.lastIndexOf('.');
        return dot < 0 ? null : name.substring(dot + 1);
    }

    /** Deletes the picked file at path, if there is one. */
    public static void discardFile(String path) {
        if (path != null) {
            File file = new File(path);
            if (file.exists()) {
                file.delete();
            }
        }
    }

    /** Opens the link in the app the system picks; throws ActivityNotFoundException when none. */
    public static void openUrl(Context context, String url) {
        AppUtils.openUrl(context, url);
    }

    /**
     * A readable file path for a picked media URI: a file URI gives its path, a content URI is
     * copied into the cache folder (keeping its file name). Null when it cannot be read.
     */
    public static String getPath(Activity activity, android.net.Uri uri) {
        if (activity == null || uri == null) {
            return null;
        }
        // A file URI is already readable, so nothing is copied.
        if ("file".equals(uri.getScheme())) {
            return uri.getPath();
        }
        // This timestamped name is kept when the display-name query fails, throws or returns no
        // name; query errors are swallowed so the copy is still tried.
        String name = "picked_" + System.currentTimeMillis();
        try (android.database.Cursor c = activity.getContentResolver().query(uri,
                new String[]{android.provider.OpenableColumns.DISPLAY_NAME}, null, null, null)) {
            if (c != null && c.moveToFirst() && c.getString(0) != null) {
                name = c.getString(0);
            }
        } catch (Throwable ignored) {
        }
        // Two picks with the same display name go to the same cache file, and the later copy
        // overwrites the earlier one.
        java.io.File out = new java.io.File(activity.getCacheDir(), name);
        try (java.io.InputStream in = activity.getContentResolver().openInputStream(uri);
             java.io.OutputStream os = new java.io.FileOutputStream(out)) {
            if (in == null) {
                return null;
            }
            byte[] buffer = new byte[8192];
            int n;
            // Copies in 8 KB chunks until read reports the end of the stream.
            while ((n = in.read(buffer)) > 0) {
                os.write(buffer, 0, n);
            }
            return out.getAbsolutePath();
        } catch (Throwable th) {
            th.printStackTrace();
            return null;
        }
    }
}
