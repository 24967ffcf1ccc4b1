/*
 * Holds a drawable with its bounds and scale as public fields.
 */
package unnamed;

import android.graphics.Rect;
import android.graphics.drawable.Drawable;

public class ScaledDrawableView extends StickerBase {
    public Rect bounds;
    public Drawable drawable;
    public float scale;
}
