/*
 * A Glide request listener that only prints the load error's stack trace and never consumes the
 * result: both methods return false, so Glide still delivers the bitmap or the failure to the
 * target as usual. kind is stored but not read by these methods.
 */
package unnamed;

import android.graphics.Bitmap;

import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;

/**
 * Hears the end of a sticker bitmap load of the photo picker (kind tells which load); a failure is
 * only printed and the sticker stays out of the preview.
 */
public final class BitmapLoadListener implements RequestListener<Bitmap> {
    public final int kind;

    public BitmapLoadListener(int kind) {
        this.kind = kind;
    }

    @Override
    public boolean onLoadFailed(GlideException e, Object model, Target<Bitmap> target, boolean isFirstResource) {
        if (e != null) {
            e.printStackTrace();
        }
        return false;
    }

    @Override
    public boolean onResourceReady(Bitmap resource, Object model, Target<Bitmap> target, DataSource dataSource,
            boolean isFirstResource) {
        return false;
    }
}
