/*
 * Process-wide static state for the sticker and text editing screens: a context, the last-read
 * look of the edited item, and the current picks. Every field is mutable and shared, so screens
 * see each other's writes. reset() restores the initial values given at declaration.
 */
package unnamed;

import android.content.Context;

/**
 * App-wide settings of the sticker and editor screens, and the application context they use.
 */
public final class StickerSettings {
    /**
     * This class never assigns it; it must be set before isNetworkAvailable can report a
     * connection.
     */
    public static Context context;
    /** The plain display mode of the editor's dialogs. */
    public static final int DEFAULT = 0;

    /** The text or sticker being edited: its look as last read from the design. */
    public static float shadowDistance;
    public static String fontName = "";
    public static int textColor = -1;
    public static int opacity = 100;
    public static float letterSpacing;
    public static float lineSpacing;
    public static double angle = 360;
    public static float skewX;
    public static boolean underline;
    public static String stickerImage = "";

    /** The font and colour last picked. */
    public static String selectedFont = "";
    public static int selectedColor;

    /** The sticker category list's selected row, and the selected item in it (-1: none). */
    public static int selectedPosition;
    public static int selectedChildPosition = -1;

    /**
     * Puts the edited look and the selection back to their defaults.
     */
    public static void reset() {
        // Each value here must match its field's initializer, or a reset screen would differ from
        // a fresh start.
        shadowDistance = 0;
        fontName = "";
        textColor = -1;
        opacity = 100;
        letterSpacing = 0;
        lineSpacing = 0;
        angle = 360;
        skewX = 0;
        underline = false;
        stickerImage = "";
        selectedFont = "";
        selectedColor = 0;
        selectedPosition = 0;
        selectedChildPosition = -1;
    }

    /**
     * True when the active network reaches the internet; false without a context.
     */
    public static boolean isNetworkAvailable() {
        return AppUtils.isNetworkAvailable(context);
    }

    /** The video-effect filter of the filter chosen on the filter screen. */
    public static com.marvhong.videoeffect.GlFilter getCurrentFilter() {
        // Looks the filter up by the name() of FilterManager's current filter, so that name must
        // be one GlFilter.of accepts. It throws if currentFilter is null.
        return com.marvhong.videoeffect.GlFilter.of(FilterManager.getInstance().currentFilter.name());
    }
}
