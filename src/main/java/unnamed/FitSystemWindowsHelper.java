/*
 * Caches whether the reflective lookup was done and its resulting Method.
 */
package unnamed;

import java.lang.reflect.Method;

/**
 * The hidden View.computeFitSystemWindows method, looked up once by reflection on old Android versions.
 */
public final class FitSystemWindowsHelper {
    /**
     * Set once the lookup was tried, so it is not repeated.
     */
    public static boolean methodFetched;

    public static Method computeMethod;
}
