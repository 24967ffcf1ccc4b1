/*
 * Glide listener for the reverse screen's GIF preview: both success and failure hide the
 * fragment's spinner, and the image itself is left to Glide.
 */
package unnamed;

import android.view.View;

import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.load.resource.gif.GifDrawable;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;

/**
 * Kind 18: the reverse screen's GIF preview finished loading (or failed); its spinner hides.
 */
public final class GifLoadCallback implements RequestListener<GifDrawable> {
    public final ReverseVideoFragment fragment;
    public final int kind;

    public GifLoadCallback(ReverseVideoFragment fragment, int kind) {
        this.fragment = fragment;
        this.kind = kind;
    }

    @Override
    public boolean onLoadFailed(GlideException e, Object model, Target<GifDrawable> target, boolean isFirstResource) {
        // The null check covers a spinner that was not found or a view that is not there.
        if (fragment.progressBar != null) {
            fragment.progressBar.setVisibility(View.GONE);
        }
        // Returning false lets Glide carry on as usual, showing its error placeholder if one is
        // set.
        return false;
    }

    @Override
    public boolean onResourceReady(GifDrawable resource, Object model, Target<GifDrawable> target, DataSource dataSource, boolean isFirstResource) {
        if (fragment.progressBar != null) {
            fragment.progressBar.setVisibility(View.GONE);
        }
        // Returning false again means Glide still puts the GifDrawable into its target; true would
        // tell Glide the listener had handled it.
        return false;
    }
}
