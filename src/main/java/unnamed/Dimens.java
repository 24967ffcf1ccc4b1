/*
 * Reads the system display's density once, when the class first loads, into a static field; the
 * private constructor stops instances.
 */
package unnamed;

import android.content.res.Resources;

/**
 * The screen density (pixels per dp) of the device.
 */
public final class Dimens {
    public static float density = Resources.getSystem().getDisplayMetrics().density;

    private Dimens() {
    }
}
