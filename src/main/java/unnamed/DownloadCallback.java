/*
 * Routes the end of one download back to the screen that owns it. The int kind, fixed at
 * construction, picks a branch, and owner is cast to the class that kind expects, so a wrong owner
 * for kind 10 or 27 throws ClassCastException. DownloadTask posts both methods to the main looper,
 * so the views touched here are touched on the UI thread.
 */
package unnamed;

import com.ui.activity.EditActivity;

/**
 * Hears the end of a DownloadTask for the screen that started it. Kind 10: an asset of
 * EditActivity's design, counted as loaded or failed. Kind 27: PreviewActivity's background video,
 * played once downloaded (its errors go to the task's DownloadErrorListener). Other kinds go to an
 * owner that is a {@link Receiver}, with the folder and file name of the download.
 */
public final class DownloadCallback {

    /** A screen that takes the downloaded file. */
    public interface Receiver {
        void onDownloadComplete(String dirPath, String fileName);

        void onDownloadError(String message);
    }

    public final Object owner;
    public final String dirPath;
    public final String fileName;
    public final int kind;
    public final boolean flag;

    public DownloadCallback(Object owner, String dirPath, String fileName, int kind, boolean flag) {
        this.owner = owner;
        this.dirPath = dirPath;
        this.fileName = fileName;
        this.kind = kind;
        this.flag = flag;
    }

    public void onDownloadComplete() {
        if (kind == 10) {
            EditActivity activity = (EditActivity) owner;
            if (EditActivity.isActivityAlive(activity)) {
                activity.onAssetImageLoaded(true);
            }
        } else if (kind == 27) {
            // PreviewActivity's background video is in place: it plays from the file.
            com.ui.activity.PreviewActivity activity = (com.ui.activity.PreviewActivity) owner;
            // Returns if the activity is gone, so no view of a closed screen is touched.
            if (!AppUtils.isActivityAlive(activity)) return;
            // Joins dirPath, "/" and fileName, e.g. "/a" and "b.mp4" give "/a/b.mp4", turns that
            // into a file URI and keeps it in imagePath for playback.
            activity.imagePath = PathUtils.toFileUri(dirPath + "/" + fileName);
            activity.previewImage.setVisibility(android.view.View.GONE);
            activity.errorView.setVisibility(android.view.View.GONE);
            activity.errorProgressBar.setVisibility(android.view.View.GONE);
            activity.playVideo(activity.imagePath);
        } else if (owner instanceof Receiver) {
            ((Receiver) owner).onDownloadComplete(dirPath, fileName);
        }
    }

    /**
     * Kind 10 reports failure with false; kind 27 has no branch here, so its failure reaches the
     * owner only if the owner is a Receiver.
     */
    public void onError(String message) {
        if (kind == 10) {
            EditActivity activity = (EditActivity) owner;
            if (EditActivity.isActivityAlive(activity)) {
                activity.onAssetImageLoaded(false);
            }
        } else if (owner instanceof Receiver) {
            ((Receiver) owner).onDownloadError(message);
        }
    }
}
