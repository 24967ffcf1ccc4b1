/*
 * Logs every failed Glide drawable load with its model and exception, tagged by the kind number.
 * It never consumes either callback, so Glide's normal result and error handling always run.
 */
package unnamed;

import android.graphics.drawable.Drawable;
import android.util.Log;

import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;

/**
 * A Glide request listener that logs a failed load (kind tells which screen asked) and lets Glide
 * show the result or the error drawable itself.
 */
public final class GlideListener implements RequestListener<Drawable> {
    /**
     * Only printed in the warning text; the listener behaves the same for every value.
     */
    public final int kind;

    public GlideListener(int kind) {
        this.kind = kind;
    }

    @Override
    public boolean onLoadFailed(GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
        Log.w("GlideListener", "load failed (" + kind + "): " + model, e);
        // Returning false leaves the failure to Glide, so the request's error drawable and any
        // other handling still apply.
        return false;
    }

    @Override
    public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource,
                                   boolean isFirstResource) {
        // False, so Glide still sets the drawable on the target itself.
        return false;
    }
}
