/*
 * Glide target that swaps a selected sticker for a newly loaded image without changing where it
 * sits. onResourceReady checks that the editor is attached and delegates to the static replace. On
 * success it selects the new sticker and refreshes the editor's sticker list. replace copies the
 * matrix, size, visibility, lock, opacity and any applied colour from the old sticker, then
 * reinserts the new one under the old id.
 */
package unnamed;

import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;

import com.bumptech.glide.request.target.CustomTarget;
import com.bumptech.glide.request.transition.Transition;
import com.ui.view.sticker.StickerView;

/**
 * Bitmap target of "replace": the loaded image takes the place of the selected sticker of a
 * layer (same id, place, angle and size) and the change is recorded as a replacement. Kind 0 the
 * image sticker layer (replaceBackgroundSticker), 1 the sticker layer (replaceImageSticker), 2 an
 * overlay sticker (replaceOverlaySticker).
 */
public final class StickerReplaceTask extends CustomTarget<Bitmap> {
    public final VideoEditorFragment editor;
    public final StickerItem sticker;
    /**
     * Stored on the new sticker as its image path.
     */
    public final String url;
    public final StickerView view;
    public final int kind;

    public StickerReplaceTask(VideoEditorFragment editor, StickerItem sticker, String url, StickerView view, int kind) {
        this.editor = editor;
        this.sticker = sticker;
        this.url = url;
        this.view = view;
        this.kind = kind;
    }

    @Override
    public void onResourceReady(Bitmap resource, Transition<? super Bitmap> transition) {
        // When the editor is detached the result is dropped and no sticker changes.
        if (!editor.isAdded()) {
            return;
        }
        GifSticker replaced = replace(editor, view, sticker, resource, url);
        if (replaced != null) {
            // The group comes from which view was passed, not from kind: the image-sticker view
            // gives 0 and any other view gives 1.
            int group = view == editor.imageStickerView ? 0 : 1;
            // The selection code is group * 4 + 1, so 1 for the image-sticker layer and 5 for the
            // sticker layer.
            editor.setSelectedItem(group * 4 + 1, replaced);
            editor.refreshStickerList();
        }
    }

    @Override
    public void onLoadCleared(Drawable placeholder) {
    }

    /** Puts the bitmap in place of the old sticker: same id, place, angle and size. */
    static GifSticker replace(VideoEditorFragment editor, StickerView view, StickerItem old, Bitmap bitmap, String path) {
        if (view == null || old == null || bitmap == null) {
            return null;
        }
        android.content.res.Resources res = view.getResources();
        // The new sticker takes the old sticker's width and height, not the bitmap's, so a 500x500
        // image replacing a 120x80 sticker is given 120x80.
        GifSticker sticker = new GifSticker(new BitmapDrawable(res, bitmap), old.getWidth(), old.getHeight());
        sticker.setImagePath(path);
        // Sharing the old matrix keeps the old placement on the layer.
        sticker.setMatrix(old.matrix);
        sticker.visible = old.visible;
        sticker.locked = old.locked;
        // Opacity is copied only from a GifSticker; any other sticker type leaves the new one at
        // its default.
        if (old instanceof GifSticker) {
            sticker.opacity = ((GifSticker) old).opacity;
        }
        // Colour is copied only if one was applied, so an uncoloured sticker stays uncoloured.
        if (old.colorApplied) {
            sticker.setColor(old.color);
        }
        int id = old.id;
        // Removing before adding lets the new sticker reuse the old id.
        view.removeSticker(id);
        view.addSticker(sticker, id);
        return sticker;
    }
}
