/*
 * Glide target like ImageStickerCallback, except that width, height, place and angle are given to
 * the constructor rather than read from the record. Only the id, image and opacity come from the
 * record. When the bitmap is ready it goes to StickerPlacement.place with these values and the
 * canvas size. Two constructors take the same values with the record and the width and height in
 * different orders, and both build identical targets.
 */
package unnamed;

import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;

import com.bumptech.glide.request.target.CustomTarget;
import com.bumptech.glide.request.transition.Transition;

/**
 * Bitmap target of an image sticker restored or updated by undo / redo: the loaded image replaces
 * the sticker with the same id on the image sticker layer, at the given size, place and angle.
 */
public final class ImageStickerLoadCallback extends CustomTarget<Bitmap> {
    public final VideoEditorFragment editor;
    public final ImageStickerJson json;
    public final float width;
    public final float height;
    public final float x;
    public final float y;
    public final float canvasWidth;
    public final float canvasHeight;
    public final double angle;
    public final int kind;

    public ImageStickerLoadCallback(VideoEditorFragment editor, ImageStickerJson json, float width, float height, float x, float y,
                                    float canvasWidth, float canvasHeight, double angle, int kind) {
        this.editor = editor;
        this.json = json;
        this.width = width;
        this.height = height;
        this.x = x;
        this.y = y;
        this.canvasWidth = canvasWidth;
        this.canvasHeight = canvasHeight;
        this.angle = angle;
        this.kind = kind;
    }

    /**
     * This order puts the record after width and height; it only forwards to the first
     * constructor.
     */
    public ImageStickerLoadCallback(VideoEditorFragment editor, float width, float height, ImageStickerJson json, float x, float y,
                                    float canvasWidth, float canvasHeight, double angle, int kind) {
        this(editor, json, width, height, x, y, canvasWidth, canvasHeight, angle, kind);
    }

    @Override
    public void onResourceReady(Bitmap resource, Transition<? super Bitmap> transition) {
        // width, height, x, y and angle are passed unchanged, even when the record holds other
        // values.
        StickerPlacement.place(editor, 0, resource, json.getId(), json.getImageStickerImage(), json.getOpacity(),
                width, height, x, y, canvasWidth, canvasHeight, angle, null);
    }

    @Override
    public void onLoadCleared(Drawable placeholder) {
    }
}
