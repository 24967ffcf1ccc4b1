/*
 * Glide listener for EditActivity's loads, branching on kind. Kind 0 drives the sample image's
 * progress and failed-preview views. Every other kind counts a successful asset load, while an
 * asset's failure is counted by ImageErrorListener. Both callbacks do nothing once the activity is
 * no longer alive and always return false, so Glide still updates the view.
 */
package unnamed;

import android.graphics.drawable.Drawable;
import android.view.View;

import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;
import com.ui.activity.EditActivity;

/**
 * Image loads of EditActivity. Kind 0, the sample image: the progress goes once it shows, and the
 * "preview not generated" state shows when it fails. Kind 1, an asset of the design: counted as
 * loaded (its failure goes to the asset's ImageErrorListener).
 */
public final class ImageLoadListener implements RequestListener<Drawable> {

    public final EditActivity activity;
    public final int kind;

    public ImageLoadListener(EditActivity activity, int kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public boolean onLoadFailed(GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
        // A callback arriving after the activity has gone touches none of its views.
        if (!EditActivity.isActivityAlive(activity)) {
            return false;
        }
        if (kind == 0) {
            if (activity.progressBar != null) {
                activity.progressBar.setVisibility(View.GONE);
            }
            // All three views must exist; otherwise only the progress bar changes.
            if (activity.previewNotGeneratedLayout != null && activity.previewImage != null && activity.previewFailedText != null) {
                activity.previewNotGeneratedLayout.setVisibility(View.VISIBLE);
                activity.previewImage.setVisibility(View.VISIBLE);
                activity.previewFailedText.setVisibility(View.VISIBLE);
            }
        }
        // an asset's failure is reported by its ImageErrorListener
        return false;
    }

    @Override
    public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
        if (!EditActivity.isActivityAlive(activity)) {
            return false;
        }
        // Kind 0 only hides the progress bar here; Glide puts the image in the view itself.
        if (kind == 0) {
            if (activity.progressBar != null) {
                activity.progressBar.setVisibility(View.GONE);
            }
        } else {
            // Any kind other than 0 counts as an asset. Counting successes here and failures in
            // ImageErrorListener reports each load result exactly one way.
            EditActivity.onAssetLoaded(activity, true);
        }
        // False, so Glide still sets the drawable on its target.
        return false;
    }
}
