/*
 * Non-instantiable holder that exposes one dimension resource id from the app's R under this
 * class's name.
 */
package unnamed;

import com.admaker.videoeditor.R;

/**
 * Dimensions of RecyclerView's item touch helper (from the app's R, which takes in the library's
 * resources).
 */
public final class ResourceDimens {
    public static final int item_touch_helper_max_drag_scroll_per_frame = R.dimen.item_touch_helper_max_drag_scroll_per_frame;

    private ResourceDimens() {
    }
}
