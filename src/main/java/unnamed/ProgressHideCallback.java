/*
 * Glide request listener that hides a progress view when its image load ends, whether the load
 * succeeds or fails; kind does not change what either callback does.
 */
package unnamed;

import android.graphics.drawable.Drawable;
import android.view.View;

import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;

/**
 * Hides a progress bar once its image has loaded or failed (kind 0).
 */
public final class ProgressHideCallback implements RequestListener<Drawable> {

    public final View progress;
    public final int kind;

    public ProgressHideCallback(View progress, int kind) {
        this.progress = progress;
        this.kind = kind;
    }

    @Override
    public boolean onLoadFailed(GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
        // The progress view may be null, in which case the load result changes nothing here.
        if (progress != null) {
            progress.setVisibility(View.GONE);
        }
        // Returning false lets Glide carry on with its usual handling, which sets the error
        // drawable or the loaded image on the target.
        return false;
    }

    @Override
    public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
        if (progress != null) {
            progress.setVisibility(View.GONE);
        }
        return false;
    }
}
