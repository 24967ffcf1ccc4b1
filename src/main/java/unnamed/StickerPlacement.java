/*
 * Static helper that turns a bitmap into a GifSticker and puts it on the editor's image-sticker or
 * sticker layer. It returns without effect when the editor is missing or detached, or when the
 * layer view is null. Otherwise it sizes, styles and ids the sticker, then replaces any sticker
 * with the same id.
 */
package unnamed;

import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;

import com.ui.view.sticker.StickerView;

/**
 * Puts a loaded bitmap on one of the editor's sticker layers (group 0 image stickers, 1 stickers)
 * as a GifSticker: scaled to the stored size when there is one, replacing a sticker with the same
 * id, with its image path, opacity and - for stickers - colour, visibility and stored matrix.
 */
public final class StickerPlacement {
    private StickerPlacement() {
    }

    public static void place(VideoEditorFragment editor, int group, Bitmap bitmap, Integer id, String imagePath,
                             Integer opacity, float width, float height, float x, float y, float canvasWidth,
                             float canvasHeight, double angle, StickerJson style) {
        // A detached fragment is skipped, since getResources() below needs an attached context.
        if (editor == null || bitmap == null || !editor.isAdded()) {
            return;
        }
        // Any group other than 0 goes to stickerView.
        StickerView view = group == 0 ? editor.imageStickerView : editor.stickerView;
        if (view == null) {
            return;
        }
        // Example: width 0 with a 300x200 bitmap gives w 300 and h 200, while a stored width of
        // 150 keeps 150.
        float w = width > 0f ? width : bitmap.getWidth();
        float h = height > 0f ? height : bitmap.getHeight();
        GifSticker sticker = new GifSticker(new BitmapDrawable(editor.getResources(), bitmap), w, h);
        sticker.setImagePath(imagePath);
        sticker.setOpacity(opacity);
        if (style != null) {
            sticker.setColorChangeEnabled(style.getStickerColorChange());
            sticker.setStickerVisible(style.getStickerVisible());
            // A null lock flag counts as unlocked.
            sticker.locked = Boolean.TRUE.equals(style.getStickerLock());
            if (style.getColor() != null && !style.getColor().isEmpty()) {
                try {
                    // A colour that fails to parse is logged and skipped; the sticker is still
                    // placed, just uncoloured.
                    sticker.setColor(Color.parseColor(AppUtils.normalizeColor(style.getColor())));
                } catch (Throwable th) {
                    th.printStackTrace();
                }
            }
        }
        // Without an id, the editor's counter is bumped first and its new value is used: an index
        // of 4 gives id 5 and leaves the counter at 5.
        int stickerId = id != null ? id : ++editor.currentStickerIndex;
        // Removing first means placing the same id again swaps the sticker rather than stacking a
        // second one under that id.
        view.removeSticker(stickerId);
        view.addStickerAtPosition(sticker, stickerId, x, y, canvasWidth, canvasHeight, VideoEditorFragment.canvasScale, angle, false, style != null ? style.getValues() : null);
    }

    /**
     * Null-safe unboxing: a missing value reads as 0.
     */
    static float orZero(Float value) {
        return value != null ? value : 0f;
    }

    static double orZero(Double value) {
        return value != null ? value : 0.0;
    }
}
