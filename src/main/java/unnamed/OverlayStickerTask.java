/*
 * Glide target that waits for a bitmap and passes it to StickerReplaceTask.replace, together with
 * the sticker, view and url kept from construction.
 */
package unnamed;

import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;

import com.bumptech.glide.request.target.CustomTarget;
import com.bumptech.glide.request.transition.Transition;
import com.ui.view.sticker.StickerView;

/**
 * Bitmap target of replaceStickerImage: the loaded image takes the place of the given sticker in
 * its layer (same id, place, angle and size).
 */
public final class OverlayStickerTask extends CustomTarget<Bitmap> {
    public final GifSticker sticker;
    public final String url;
    public final StickerView view;

    public OverlayStickerTask(GifSticker sticker, String url, StickerView view) {
        this.sticker = sticker;
        this.url = url;
        this.view = view;
    }

    @Override
    public void onResourceReady(Bitmap resource, Transition<? super Bitmap> transition) {
        // Runs only when Glide delivers the bitmap; a failed load never reaches here, so the old
        // sticker stays.
        StickerReplaceTask.replace(null, view, sticker, resource, url);
    }

    @Override
    public void onLoadCleared(Drawable placeholder) {
    }
}
