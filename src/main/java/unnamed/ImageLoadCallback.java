/*
 * One class acting as both a Glide drawable listener and a Glide bitmap target; which fields are
 * set decides what it does. The progress-bar constructors fill progressBar and imageView and are
 * used as listeners on drawable loads. The sticker constructor fills the placement fields and is
 * used as the target of bitmap loads, where onResourceReady passes the bitmap and that geometry to
 * StickerPlacement.place. Unset fields stay null or 0, and each callback checks the fields it
 * needs, so a mismatched use does nothing.
 */
package unnamed;

import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;

import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.CustomTarget;
import com.bumptech.glide.request.target.Target;
import com.bumptech.glide.request.transition.Transition;

/**
 * Glide callbacks of image loads. Made with a progress bar and an image view (in-house ad images
 * of NativeAdManager) it is a request listener: the image's progress bar goes when the load ends,
 * either way. The editor also loads sticker bitmaps through it as a bitmap target: made with the
 * editor and an image sticker of the template, the loaded image goes onto the image sticker layer
 * at the sticker's place; made with the editor alone it ends the editor's hint image load.
 */
public class ImageLoadCallback extends CustomTarget<Bitmap> implements RequestListener<Drawable> {
    public ProgressBar progressBar;
    /**
     * Stored for the caller; no callback here reads it.
     */
    public ImageView imageView;
    public VideoEditorFragment editor;
    /**
     * Placement happens only when both editor and json are set, as the sticker constructor does.
     */
    public ImageStickerJson json;
    /**
     * The sticker's geometry is passed unchanged to StickerPlacement.place, and its units are
     * whatever that method expects.
     */
    public float width;
    public float height;
    public float x;
    public float y;
    public float canvasWidth;
    public float canvasHeight;
    public double angle;

    public ImageLoadCallback(ProgressBar progressBar, ImageView imageView) {
        this.progressBar = progressBar;
        this.imageView = imageView;
    }

    /**
     * Same as the other constructor with its arguments swapped.
     */
    public ImageLoadCallback(ImageView imageView, ProgressBar progressBar) {
        this(progressBar, imageView);
    }

    /**
     * Sets only the editor, so json stays null and a bitmap delivered here is never placed.
     */
    public ImageLoadCallback(VideoEditorFragment editor) {
        this.editor = editor;
    }

    public ImageLoadCallback(VideoEditorFragment editor, float width, float height, java.util.ArrayList<ImageStickerJson> list,
                             ImageStickerJson json, float x, float y, float canvasWidth, float canvasHeight, double angle, int kind) {
        this.editor = editor;
        this.json = json;
        this.width = width;
        this.height = height;
        this.x = x;
        this.y = y;
        this.canvasWidth = canvasWidth;
        this.canvasHeight = canvasHeight;
        this.angle = angle;
    }

    @Override
    public boolean onLoadFailed(GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
        // Hides the spinner on failure, just as onResourceReady does on success.
        if (progressBar != null) {
            progressBar.setVisibility(View.GONE);
        }
        // False, so Glide still sets the error drawable on the view.
        return false;
    }

    @Override
    public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
        if (progressBar != null) {
            progressBar.setVisibility(View.GONE);
        }
        // False, so Glide still sets the image on the view.
        return false;
    }

    @Override
    public void onResourceReady(Bitmap resource, Transition<? super Bitmap> transition) {
        // The sticker's id, image and opacity are read from json now, when the bitmap arrives, not
        // when the load started.
        if (editor != null && json != null) {
            StickerPlacement.place(editor, 0, resource, json.getId(), json.getImageStickerImage(), json.getOpacity(),
                    width, height, x, y, canvasWidth, canvasHeight, angle, null);
        }
    }

    /**
     * Nothing to clear: the bitmap was already handed to StickerPlacement, and a failed load
     * places nothing.
     */
    @Override
    public void onLoadCleared(Drawable placeholder) {
    }
}
