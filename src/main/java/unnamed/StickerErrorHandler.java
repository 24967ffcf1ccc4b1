package unnamed;

import android.graphics.Bitmap;

import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;

/**
 * Request listener of the editor's sticker bitmap loads, told apart by kind (where the load was
 * made): a failed load is logged with its kind and model; the target is left as it was.
 */
public final class StickerErrorHandler implements RequestListener<Bitmap> {
    public final int kind;

    public StickerErrorHandler(int kind) {
        this.kind = kind;
    }

    @Override
    public boolean onLoadFailed(GlideException e, Object model, Target<Bitmap> target, boolean isFirstResource) {
        android.util.Log.w("StickerErrorHandler", "sticker image " + kind + " failed: " + model, e);
        return false;
    }

    @Override
    public boolean onResourceReady(Bitmap resource, Object model, Target<Bitmap> target, DataSource dataSource, boolean isFirstResource) {
        return false;
    }
}
