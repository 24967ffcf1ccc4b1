/*
 * Reports a failed design asset to EditActivity. It skips the report when the activity is no
 * longer alive.
 */
package unnamed;

import com.ui.activity.EditActivity;

/**
 * An asset of EditActivity's design that could not be loaded (kind 0): counted as failed.
 */
public final class ImageErrorListener {

    public final EditActivity activity;
    /**
     * Stored only; onError never reads it.
     */
    public final int kind;

    public ImageErrorListener(EditActivity activity, int kind) {
        this.activity = activity;
        this.kind = kind;
    }

    /** Reports the failed load. */
    public void onError() {
        if (EditActivity.isActivityAlive(activity)) {
            // false counts the asset as failed; ImageLoadListener passes true for a success.
            EditActivity.onAssetLoaded(activity, false);
        }
    }
}
