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
 * either way. The editor also loads sticker bitmaps through it as a bitmap target.
 */
public class ImageLoadCallback extends CustomTarget<Bitmap> implements RequestListener<Drawable> {
    public ProgressBar progressBar;
    public ImageView imageView;

    public ImageLoadCallback(ProgressBar progressBar, ImageView imageView) {
        this.progressBar = progressBar;
        this.imageView = imageView;
    }

    public ImageLoadCallback(ImageView imageView, ProgressBar progressBar) {
        this(progressBar, imageView);
    }

    @Override
    public boolean onLoadFailed(GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
        if (progressBar != null) {
            progressBar.setVisibility(View.GONE);
        }
        return false;
    }

    @Override
    public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
        if (progressBar != null) {
            progressBar.setVisibility(View.GONE);
        }
        return false;
    }

    @Override
    public void onResourceReady(Bitmap resource, Transition<? super Bitmap> transition) {
    }

    @Override
    public void onLoadCleared(Drawable placeholder) {
    }
}
