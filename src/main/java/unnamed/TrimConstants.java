/*
 * Both sizes are computed once, at class load, from the system display metrics, so they do not
 * follow later rotation or size changes.
 */
package unnamed;

import android.content.res.Resources;

/**
 * Sizes of the trimmer's thumbnail strip and the length of the last trim. sideMargin is the
 * margin at each side of the strip, thumbWidth the strip width of ten thumbnails (one screen),
 * both in pixels.
 */
public final class TrimConstants {
    public static final int sideMargin = (int) (35 * Resources.getSystem().getDisplayMetrics().density);
    /**
     * Example: a screen 1080 px wide at density 3.0 gives sideMargin 105 and thumbWidth 1080 - 210
     * = 870. Math.max keeps the width at least 10 px.
     */
    public static final int thumbWidth = Math.max(10, Resources.getSystem().getDisplayMetrics().widthPixels - 2 * sideMargin);
    /** The length of the running trim (whole seconds times 1000), for its progress. */
    public static long trimDurationMillis;
}
