/*
 * Wraps a Rect of insets in a WindowInsets and asks the view how much of it the view takes.
 */
package unnamed;

import android.graphics.Insets;
import android.graphics.Rect;
import android.view.View;
import android.view.WindowInsets;

/**
 * Fits system window insets to a view on Android 10 and later.
 */
public final class Api29FitHelper {
    /**
     * Splits the insets into what the view consumes (localInsets) and what remains, which is
     * written back to insets.
     */
    public static void computeFitSystemWindows(View view, Rect insets, Rect localInsets) {
        // Insets.of and WindowInsets.Builder exist only from API 29, so callers must check the SDK
        // level first.
        WindowInsets windowInsets = new WindowInsets.Builder().setSystemWindowInsets(Insets.of(insets)).build();
        Insets remaining = view.computeSystemWindowInsets(windowInsets, localInsets).getSystemWindowInsets();
        // The input rect is overwritten in place. For example, a view that takes the whole top
        // inset of 80 leaves top 0 here and 80 in localInsets.
        insets.set(remaining.left, remaining.top, remaining.right, remaining.bottom);
    }
}
