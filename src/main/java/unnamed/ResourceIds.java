/*
 * Non-instantiable holder that exposes one view id from the app's R under this class's name.
 */
package unnamed;

import com.admaker.videoeditor.R;

/**
 * View tag ids of RecyclerView's item touch helper (from the app's R, which takes in the
 * library's resources).
 */
public final class ResourceIds {
    public static final int item_touch_helper_previous_elevation = R.id.item_touch_helper_previous_elevation;

    private ResourceIds() {
    }
}
