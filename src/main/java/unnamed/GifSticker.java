/*
 * A StickerItem that draws a Drawable through the sticker's matrix at a fixed size, applying
 * opacity and an optional colour tint on every draw. Animated drawables start playing in the
 * constructor. The setters take boxed values so that a null can keep or default the current
 * setting.
 */
package unnamed;

import android.graphics.Canvas;
import android.graphics.PorterDuff;
import android.graphics.drawable.Animatable;
import android.graphics.drawable.Drawable;

/**
 * An image sticker (bitmap, GIF or any drawable). Without a size it takes the drawable's own
 * size. opacity runs from 0 to 100; a changeable colour is applied as a tint.
 */
public class GifSticker extends StickerItem {
    public Drawable drawable;
    public float opacity = 100f;
    private final int width;
    private final int height;

    public GifSticker(Drawable drawable) {
        // A null drawable gives a requested size of 0×0, which the other constructor raises to
        // 1×1; drawables with no intrinsic size report -1, which is raised to 1 as well.
        this(drawable, drawable != null ? drawable.getIntrinsicWidth() : 0, drawable != null ? drawable.getIntrinsicHeight() : 0);
    }

    public GifSticker(Drawable drawable, float width, float height) {
        this.drawable = drawable;
        // Rounded and at least 1 pixel: 99.6 becomes 100 and 0 becomes 1.
        this.width = Math.max(1, Math.round(width));
        this.height = Math.max(1, Math.round(height));
        // Also stored as the base class's content, so StickerItem refers to the same drawable.
        this.content = drawable;
        // Animated drawables such as GIFs start at once, so no separate start call is needed.
        if (drawable instanceof Animatable) {
            ((Animatable) drawable).start();
        }
    }

    public void setImagePath(String path) {
        this.stickerImage = path;
    }

    public void setOpacity(Integer opacity) {
        if (opacity != null) {
            // A null keeps the current opacity; values outside 0 to 100 are stored as they are and
            // clamped only when drawing.
            this.opacity = opacity;
        }
    }

    public void setColorChangeEnabled(Boolean enabled) {
        // A null counts as off.
        this.colorChange = enabled != null && enabled;
    }

    public void setStickerVisible(Boolean visible) {
        // A null counts as visible.
        this.visible = visible == null || visible;
    }

    @Override
    public Drawable getDrawable() {
        return drawable;
    }

    @Override
    public int getWidth() {
        return width;
    }

    @Override
    public int getHeight() {
        return height;
    }

    @Override
    public void draw(Canvas canvas) {
        if (drawable == null || !visible) {
            return;
        }
        canvas.save();
        // Drawing in the matrix's coordinates lets the bounds start at 0,0, whatever transform the
        // matrix holds.
        canvas.concat(matrix);
        drawable.setBounds(0, 0, width, height);
        // Example: opacity 50 gives round(127.5) = 128; 150 is clamped to 100 and gives 255; a
        // negative value gives 0.
        drawable.setAlpha(Math.round(Math.max(0f, Math.min(100f, opacity)) * 255f / 100f));
        // SRC_IN keeps the drawable's shape and fills it with the colour. Otherwise the filter is
        // cleared, so a tint from an earlier draw of the same drawable does not remain.
        if (colorApplied && color != NO_COLOR) {
            drawable.setColorFilter(color, PorterDuff.Mode.SRC_IN);
        } else {
            drawable.clearColorFilter();
        }
        drawable.draw(canvas);
        // Pairs with save, so this sticker's matrix does not carry over to whatever the canvas
        // draws next.
        canvas.restore();
    }
}
