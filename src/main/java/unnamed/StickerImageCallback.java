package unnamed;

import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;

import com.bumptech.glide.request.target.CustomTarget;
import com.bumptech.glide.request.transition.Transition;
import com.ui.view.sticker.StickerView;

/**
 * Bitmap target of a sticker image. Made with a StickerJson (redo of an added sticker, kinds 0-3):
 * the image goes onto the sticker layer at the stored place. Made with an image path and a layer
 * (a sticker or image picked by the user): a new sticker, a third of the canvas wide, is put in
 * the middle of that layer and recorded as an added sticker.
 */
public final class StickerImageCallback extends CustomTarget<Bitmap> {
    public final VideoEditorFragment editor;
    public final StickerJson json;
    public final float canvasWidth;
    public final float canvasHeight;
    public final int kind;
    public final String imagePath;
    public final StickerView view;

    public StickerImageCallback(VideoEditorFragment editor, StickerJson json, float canvasWidth, float canvasHeight, int kind) {
        this.editor = editor;
        this.json = json;
        this.canvasWidth = canvasWidth;
        this.canvasHeight = canvasHeight;
        this.kind = kind;
        this.imagePath = null;
        this.view = null;
    }

    public StickerImageCallback(VideoEditorFragment editor, String imagePath, StickerView view) {
        this.editor = editor;
        this.json = null;
        this.canvasWidth = 0f;
        this.canvasHeight = 0f;
        this.kind = -1;
        this.imagePath = imagePath;
        this.view = view;
    }

    @Override
    public void onResourceReady(Bitmap resource, Transition<? super Bitmap> transition) {
        if (json != null) {
            StickerPlacement.place(editor, 1, resource, json.getId(), json.getStickerImage(), json.getOpacity(),
                    StickerPlacement.orZero(json.getWidth()), StickerPlacement.orZero(json.getHeight()), StickerPlacement.orZero(json.getXPos()),
                    StickerPlacement.orZero(json.getYPos()), canvasWidth, canvasHeight, StickerPlacement.orZero(json.getAngle()), json);
            return;
        }
        if (view == null || editor == null || !editor.isAdded() || resource.getWidth() == 0) {
            return;
        }
        float cw = view.designWidth > 0f ? view.designWidth : view.getWidth();
        float ch = view.designHeight > 0f ? view.designHeight : view.getHeight();
        float w = Math.max(1f, cw / 3f);
        float h = w * resource.getHeight() / resource.getWidth();
        GifSticker sticker = new GifSticker(new BitmapDrawable(editor.getResources(), resource), w, h);
        sticker.setImagePath(imagePath);
        int id = ++editor.currentStickerIndex;
        view.addStickerAtPosition(sticker, id, (cw - w) / 2f, (ch - h) / 2f, cw, ch, VideoEditorFragment.canvasScale, 0.0, false);
        int group = view == editor.imageStickerView ? 0 : 1;
        editor.setSelectedItem(group * 4, sticker);
    }

    @Override
    public void onLoadCleared(Drawable placeholder) {
    }
}
