/*
 * Static holder for shared numbers and a width:height formatter.
 */
package unnamed;

/**
 * App-wide constant values.
 */
public final class Constants {
    public static final int DEFAULT_VALUE = 0;

    /** A value read by the video crop screen; 0. */
    public static int value;

    /** The most links asked for in one in-house ads sync. */
    public static final int LIMIT = 100;

    /**
     * The ratio as "width:height" in lowest terms, for example "16:9".
     */
    public static String getAspectRatio(int width, int height) {
        return formatAspectRatio(width, height);
    }

    /**
     * The ratio in lowest terms, for example 1920 x 1080 gives "16:9".
     */
    public static String formatAspectRatio(int width, int height) {
        // Euclid's algorithm runs on absolute values: 1920 and 1080 step through remainders 840,
        // 240, 120 and 0, leaving a = 120, so 1920/120 : 1080/120 gives 16:9.
        int a = Math.abs(width);
        int b = Math.abs(height);
        while (b != 0) {
            int t = a % b;
            a = b;
            b = t;
        }
        // a ends at 0 only when both sides are 0, and "0:0" is returned so nothing is divided by
        // zero.
        if (a == 0) {
            return width + ":" + height;
        }
        return (width / a) + ":" + (height / a);
    }
}
