/*
 * Glide bitmap target that places a loaded sticker image in one of two hosts fixed at
 * construction: a photo picker's preview or the video editor. The picker constructor leaves editor
 * and json null and the editor constructors leave picker null, so onResourceReady branches on
 * picker alone. In the picker branch the bitmap becomes a GifSticker on the picker's logo or
 * sticker layer. In the editor branch everything is handed to StickerPlacement.place with group 1
 * and the stored json's id, image, opacity and style.
 */
package unnamed;

import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;

import com.bumptech.glide.request.target.CustomTarget;
import com.bumptech.glide.request.transition.Transition;

import java.util.ArrayList;

/**
 * Bitmap target of a sticker loaded from a URL (template load, undo / redo): the image goes onto
 * the sticker layer at the given size, place and angle, with the sticker's colour and visibility,
 * replacing a sticker with the same id.
 */
public final class StickerLoadCallback extends CustomTarget<Bitmap> {
    public final VideoEditorFragment editor;
    public final StickerJson json;
    public final ArrayList<StickerJson> list;
    /**
     * Target size of the sticker. In the editor branch StickerPlacement falls back to the bitmap's
     * own size when a value is not above zero.
     */
    public final float width;
    public final float height;
    public final float x;
    public final float y;
    /**
     * Canvas size that x and y were recorded against. It is passed with them to
     * addStickerAtPosition, together with the host's scale.
     */
    public final float canvasWidth;
    public final float canvasHeight;
    public final double angle;
    public final int kind;
    /**
     * The photo picker whose locked preview takes the sticker (null for the editor): kinds 0, 1 and
     * 2 go onto its image sticker layer, 3 and 4 onto its logo layer.
     */
    public final com.ui.obgallarylib.activity.PhotoPickerActivity picker;

    public StickerLoadCallback(com.ui.obgallarylib.activity.PhotoPickerActivity picker, float width, float height, float x, float y,
                               float canvasWidth, float canvasHeight, double angle, int kind) {
        this.picker = picker;
        this.editor = null;
        this.json = null;
        this.list = null;
        this.width = width;
        this.height = height;
        this.x = x;
        this.y = y;
        this.canvasWidth = canvasWidth;
        this.canvasHeight = canvasHeight;
        this.angle = angle;
        this.kind = kind;
    }

    public StickerLoadCallback(VideoEditorFragment editor, StickerJson json, float width, float height, float x, float y,
                               float canvasWidth, float canvasHeight, double angle, int kind) {
        // The two editor constructors differ only in whether json comes before or after width and
        // height, and both pass a null list.
        this(editor, width, height, null, json, x, y, canvasWidth, canvasHeight, angle, kind);
    }

    public StickerLoadCallback(VideoEditorFragment editor, float width, float height, StickerJson json, float x, float y,
                               float canvasWidth, float canvasHeight, double angle, int kind) {
        this(editor, width, height, null, json, x, y, canvasWidth, canvasHeight, angle, kind);
    }

    public StickerLoadCallback(VideoEditorFragment editor, float width, float height, ArrayList<StickerJson> list, StickerJson json,
                               float x, float y, float canvasWidth, float canvasHeight, double angle, int kind) {
        this.picker = null;
        this.editor = editor;
        this.json = json;
        this.list = list;
        this.width = width;
        this.height = height;
        this.x = x;
        this.y = y;
        this.canvasWidth = canvasWidth;
        this.canvasHeight = canvasHeight;
        this.angle = angle;
        this.kind = kind;
    }

    @Override
    public void onResourceReady(Bitmap resource, Transition<? super Bitmap> transition) {
        if (picker != null) {
            if (AppUtils.isValidContext(picker)) {
                // Kinds 3 and 4 pick the logo layer; every other kind, including values outside 0
                // to 4, falls to the sticker layer.
                com.ui.view.sticker.StickerView layer = (kind == 3 || kind == 4) ? picker.logoContainer : picker.stickerContainer;
                if (layer != null) {
                    // Unlike the editor branch, width and height are used as given here, even when
                    // they are zero.
                    GifSticker sticker = new GifSticker(new android.graphics.drawable.BitmapDrawable(picker.getResources(), resource), width, height);
                    // Always uses id 0 and removes nothing first, unlike StickerPlacement.place;
                    // the picker's screenScale plays the part of the editor's canvasScale.
                    layer.addStickerAtPosition(sticker, 0, x, y, canvasWidth, canvasHeight, picker.screenScale, angle, false);
                }
            }
            // The return keeps the picker path out of the editor branch, where editor and json are
            // null.
            return;
        }
        // Group 1 selects editor.stickerView. json must be non-null here because its getters are
        // called unguarded, and it is also passed as the style.
        StickerPlacement.place(editor, 1, resource, json.getId(), json.getStickerImage(), json.getOpacity(),
                width, height, x, y, canvasWidth, canvasHeight, angle, json);
    }

    /**
     * Empty: no placeholder is shown, and an already placed sticker is left alone when the load is
     * cleared.
     */
    @Override
    public void onLoadCleared(Drawable placeholder) {
    }
}
