package unnamed;

import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import com.ui.view.sticker.StickerIconEvent;

/**
 * A handle drawn at one corner of the selected sticker (0 left-top, 1 right-top, 2 left-bottom,
 * 3 right-bottom); its icon event does the work when it is dragged.
 */
public class StickerIcon {
    public final Drawable drawable;
    public final int position;
    public float radius = 30f;
    public float x;
    public float y;
    public StickerIconEvent iconEvent;

    public StickerIcon(Drawable drawable, int position) {
        this.drawable = drawable;
        this.position = position;
    }

    public void setIconEvent(StickerIconEvent iconEvent) {
        this.iconEvent = iconEvent;
    }

    /** Draws the handle centred on (x, y). */
    public void draw(Canvas canvas, float x, float y) {
        this.x = x;
        this.y = y;
        if (drawable != null) {
            drawable.setBounds(Math.round(x - radius), Math.round(y - radius), Math.round(x + radius), Math.round(y + radius));
            drawable.draw(canvas);
        }
    }

    public boolean contains(float px, float py) {
        float dx = px - x;
        float dy = py - y;
        return dx * dx + dy * dy <= radius * radius * 1.5f;
    }
}
