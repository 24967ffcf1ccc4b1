/*
 * Glide target that, once the bitmap is ready, hands it to StickerPlacement.place. The size, place
 * and angle come from the sticker record itself, each passed through StickerPlacement.orZero.
 * Canvas size and kind are fixed when the target is built.
 */
package unnamed;

import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;

import com.bumptech.glide.request.target.CustomTarget;
import com.bumptech.glide.request.transition.Transition;

/**
 * Bitmap target of an image sticker added by a redo: the loaded image goes onto the image sticker
 * layer at the sticker's stored place (kind 0 a URL, kind 1 a local file).
 */
public final class ImageStickerCallback extends CustomTarget<Bitmap> {
    public final VideoEditorFragment editor;
    public final ImageStickerJson json;
    public final float canvasWidth;
    public final float canvasHeight;
    public final int kind;

    public ImageStickerCallback(VideoEditorFragment editor, ImageStickerJson json, float canvasWidth, float canvasHeight, int kind) {
        this.editor = editor;
        this.json = json;
        this.canvasWidth = canvasWidth;
        this.canvasHeight = canvasHeight;
        this.kind = kind;
    }

    @Override
    public void onResourceReady(Bitmap resource, Transition<? super Bitmap> transition) {
        // This differs from ImageStickerLoadCallback, which passes its own size, place and angle
        // instead of the record's.
        StickerPlacement.place(editor, 0, resource, json.getId(), json.getImageStickerImage(), json.getOpacity(),
                StickerPlacement.orZero(json.getWidth()), StickerPlacement.orZero(json.getHeight()), StickerPlacement.orZero(json.getXPos()),
                StickerPlacement.orZero(json.getYPos()), canvasWidth, canvasHeight, StickerPlacement.orZero(json.getAngle()), null);
    }

    /**
     * The bitmap is never stored in a field, so there is nothing to release here.
     */
    @Override
    public void onLoadCleared(Drawable placeholder) {
    }
}
