/*
 * Static helpers that keep no state: null-safe equality and argument checks, context validity
 * through AppUtils, file URI building, proportional scaling, file decoding and asset loading.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;

/**
 * Small shared checks.
 */
public final class BitmapUtils {
    /**
     * Two nulls count as equal; otherwise first.equals(second) decides, so argument order matters
     * when equals is not symmetric.
     */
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

    /**
     * Same AppUtils check as isUsable.
     */
    public static boolean isActivityValid(Context context) {
        return AppUtils.isValidContext(context);
    }

    /** True while the context can still be used (an activity neither finishing nor destroyed). */
    public static boolean isUsable(Context context) {
        return AppUtils.isValidContext(context);
    }

    /** The local path as a "file://" URI string. */
    public static String toUri(String path) {
        return android.net.Uri.fromFile(new java.io.File(path)).toString();
    }

    /**
     * The bitmap scaled to fit inside width x height, keeping its proportions; null for a null
     * bitmap or an empty size.
     */
    public static android.graphics.Bitmap scaleBitmap(android.graphics.Bitmap bitmap, float width, float height) {
        if (bitmap == null || width <= 0f || height <= 0f || bitmap.getWidth() <= 0 || bitmap.getHeight() <= 0) {
            return null;
        }
        // The smaller ratio makes the whole bitmap fit: 400x200 into 100x100 gives min(0.25, 0.5)
        // = 0.25, so the result is 100x50.
        float scale = Math.min(width / bitmap.getWidth(), height / bitmap.getHeight());
        // Rounded and raised to at least 1, so a 1000x1 bitmap scaled into 100x100 gets height
        // max(1, round(0.1)) = 1 instead of 0.
        int scaledWidth = Math.max(1, Math.round(bitmap.getWidth() * scale));
        int scaledHeight = Math.max(1, Math.round(bitmap.getHeight() * scale));
        return android.graphics.Bitmap.createScaledBitmap(bitmap, scaledWidth, scaledHeight, true);
    }

    /** A copy of the bitmap in the file of a file:// URL; null when the file is missing or can't be decoded. */
    public static android.graphics.Bitmap copyOfFileBitmap(String fileUrl) {
        android.graphics.Bitmap decoded = android.graphics.BitmapFactory.decodeFile(fileUrl.replace("file://", ""));
        return decoded != null ? android.graphics.Bitmap.createBitmap(decoded) : null;
    }

    /** The drawable of an app asset; the asset stream is closed once it is read. */
    public static android.graphics.drawable.Drawable openAssetDrawable(Context context, String name) throws java.io.IOException {
        try (java.io.InputStream in = context.getAssets().open(name)) {
            return android.graphics.drawable.Drawable.createFromStream(in, null);
        }
    }
}
