/*
 * Sets each indicator from View.canScrollVertically, where -1 asks about scrolling up and 1 about
 * scrolling down; a null indicator is skipped.
 */
package unnamed;

import android.view.View;

/**
 * Shows the top and bottom scroll indicators of a list only while it can scroll that way.
 */
public final class ScrollIndicatorHelper {
    private ScrollIndicatorHelper() {
    }

    public static void updateIndicators(View view, View upIndicator, View downIndicator) {
        if (upIndicator != null) {
            // INVISIBLE rather than GONE keeps the indicator's space, so the layout does not shift
            // when it toggles.
            upIndicator.setVisibility(view.canScrollVertically(-1) ? View.VISIBLE : View.INVISIBLE);
        }
        if (downIndicator != null) {
            downIndicator.setVisibility(view.canScrollVertically(1) ? View.VISIBLE : View.INVISIBLE);
        }
    }
}
