package unnamed;

import android.view.View;

import java.util.List;

/**
 * Helpers for lists of views.
 */
public final class ViewListUtils {
    private ViewListUtils() {
    }

    /** Gives every view of the list the visibility (View.VISIBLE, INVISIBLE or GONE). */
    public static void setVisibility(List views, int visibility) {
        // A null list is ignored. A null element throws NullPointerException, and an element that
        // is not a View throws ClassCastException.
        if (views == null) {
            return;
        }
        // Walks from the last index down; the views end up the same in either direction.
        for (int i = views.size() - 1; i >= 0; i--) {
            ((View) views.get(i)).setVisibility(visibility);
        }
    }
}
