/*
 * A task that runs once a screen is ready; only kind 3 does anything, and it treats target as a
 * ShareImgActivity. If the activity is no longer alive it stops. Otherwise it sets the two play
 * icons from the path's extension, starts loading the file into templateImage, and hides the
 * progress bar and loading text whether or not a load was started.
 */
package unnamed;

import android.view.View;

import com.ui.activity.ShareImgActivity;

/**
 * Shows a saved file in a screen's preview once the screen is laid out (kind 3: ShareImgActivity):
 * the image, or a video's or gif's first frame, with the matching play icon; the loading views are
 * hidden when done.
 */
public final class ImagePreloadTask implements Runnable {
    public final Object target;
    public final int kind;
    public final String path;
    public final boolean flag;

    public ImagePreloadTask(Object target, int kind, String path, boolean flag) {
        this.target = target;
        this.kind = kind;
        this.path = path;
        this.flag = flag;
    }

    @Override
    public void run() {
        // The cast below is valid only for kind 3, so every other kind returns before it.
        if (kind != 3) return;
        ShareImgActivity activity = (ShareImgActivity) target;
        if (!AppUtils.isActivityAlive(activity)) return;
        // A null or empty path, or a missing view or loader, skips the load but still falls
        // through to hiding the loading views.
        if (path != null && !path.isEmpty() && activity.templateImage != null && activity.imageLoader != null) {
            String extension = PathUtils.getExtension(path);
            if (activity.playVideoIcon != null) {
                // The extension is compared exactly with mp4 and gif as getExtension returns it;
                // any other extension hides both icons.
                activity.playVideoIcon.setVisibility("mp4".equals(extension) ? View.VISIBLE : View.GONE);
            }
            if (activity.playGifIcon != null) {
                activity.playGifIcon.setVisibility("gif".equals(extension) ? View.VISIBLE : View.GONE);
            }
            activity.imageLoader.load(activity.templateImage, PathUtils.toPath(path), new GlideListener(7));
        }
        if (activity.progressBar != null) activity.progressBar.setVisibility(View.GONE);
        if (activity.loadingText != null) activity.loadingText.setVisibility(View.GONE);
    }
}
