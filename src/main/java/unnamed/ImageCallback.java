/*
 * A Glide listener for one screen's image that acts only on failure, and only for kind 16. It then
 * shows PreviewActivity's error view and hides its progress bar. Both callbacks return false, so
 * Glide still finishes the load on its own target.
 */
package unnamed;

import android.graphics.drawable.Drawable;
import android.view.View;

import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;
import com.ui.activity.PreviewActivity;

/**
 * Glide listener of a screen's image (kind 16: PreviewActivity's background image): a failed load
 * shows the error view, whose tap retries.
 */
public final class ImageCallback implements RequestListener<Drawable> {
    /**
     * Kept as a plain Object because its real type depends on kind; kind 16 casts it to
     * PreviewActivity.
     */
    public final Object target;
    public final int kind;

    public ImageCallback(Object target, int kind) {
        this.target = target;
        this.kind = kind;
    }

    @Override
    public boolean onLoadFailed(GlideException e, Object model, Target<Drawable> glideTarget, boolean isFirstResource) {
        // Other kinds do nothing on failure.
        if (kind == 16) {
            PreviewActivity activity = (PreviewActivity) target;
            // Skips the update when AppUtils reports the activity not alive or the error view is
            // missing. A late callback then changes no views.
            if (AppUtils.isActivityAlive(activity) && activity.errorView != null) {
                activity.errorView.setVisibility(View.VISIBLE);
                // The spinner is hidden only after the error view is shown, and only if it exists.
                if (activity.progressBar != null) activity.progressBar.setVisibility(View.GONE);
            }
        }
        // False, so Glide still applies its own error handling to the target.
        return false;
    }

    @Override
    public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> glideTarget, DataSource dataSource,
                                   boolean isFirstResource) {
        // Success changes nothing here; Glide shows the image.
        return false;
    }
}
