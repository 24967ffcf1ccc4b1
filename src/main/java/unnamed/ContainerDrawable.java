package unnamed;

import android.graphics.drawable.Drawable;

/**
 * A drawable that holds other drawables; a DrawableCallbackWrapper in mode 0 forwards their
 * invalidate and schedule calls to it.
 */
public abstract class ContainerDrawable extends Drawable {
}
