/*
 * Handles a failed download for one screen, picked by the int kind; any kind but 3 is ignored, and
 * target is cast to PreviewActivity only inside that branch.
 */
package unnamed;

import android.view.View;

import com.ui.activity.PreviewActivity;

/**
 * A failed download (kind 3: PreviewActivity's background video): hides the spinner and shows the
 * error view, whose tap retries.
 */
public final class DownloadErrorListener implements DownloadTask.ErrorListener {
    public final Object target;
    public final int kind;

    public DownloadErrorListener(Object target, int kind) {
        this.target = target;
        this.kind = kind;
    }

    @Override
    public void onError(String message) {
        if (kind == 3) {
            PreviewActivity activity = (PreviewActivity) target;
            if (!AppUtils.isActivityAlive(activity)) return;
            // Each view is null-checked on its own, so a screen whose views are only partly bound
            // still updates the ones it has.
            if (activity.progressBar != null) activity.progressBar.setVisibility(View.GONE);
            if (activity.errorView != null) activity.errorView.setVisibility(View.VISIBLE);
            if (activity.errorProgressBar != null) activity.errorProgressBar.setVisibility(View.GONE);
        }
    }
}
