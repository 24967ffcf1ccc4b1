/*
 * Serves two screens from one class. Built with a TrimVideoActivity, it is a Callable that probes
 * the activity's video off the main thread. Built with a ShareImgActivity, it listens for dialog
 * buttons. Each constructor sets the other screen's field to null, so call is usable only with the
 * first constructor and the dialog path only with the second.
 */
package unnamed;

import android.content.DialogInterface;

import com.ui.activity.ShareImgActivity;
import com.ui.filtervideo.activity.TrimVideoActivity;

import java.io.IOException;
import java.util.concurrent.Callable;

/**
 * Kind 7: the filter screen's background load. Probes the video (duration in ms, frame size) and
 * returns it as {durationMs, width, height} (zeros for what cannot be read). Kind 3: ShareImgActivity's delete confirm; Delete
 * removes the shared file and closes the screen.
 */
public final class ActivityCallback implements Callable<Object>, DialogButtonListener {
    public final TrimVideoActivity activity;
    public final ShareImgActivity shareActivity;
    public final int kind;

    public ActivityCallback(TrimVideoActivity activity, int kind) {
        this.activity = activity;
        this.shareActivity = null;
        this.kind = kind;
    }

    public ActivityCallback(ShareImgActivity shareActivity, int kind) {
        this.activity = null;
        this.shareActivity = shareActivity;
        this.kind = kind;
    }

    @Override
    public void onDialogButtonClick(DialogInterface dialog, int which) {
        // The dialog is dismissed for every button and every kind, before any check.
        dialog.dismiss();
        // Only the positive button of kind 3 deletes, and only while the share screen is still
        // alive, so a click arriving after the screen is gone just dismisses.
        if (kind == 3 && which == DialogInterface.BUTTON_POSITIVE && AppUtils.isActivityAlive(shareActivity)) {
            PathUtils.deleteFile(PathUtils.toPath(shareActivity.imagePath));
            shareActivity.finish();
        }
    }

    @Override
    public Object call() throws Exception {
        ImageLoader probe = new ImageLoader(new DataSourceFactory(activity, 0));
        try {
            probe.setDataSource(new FileDataSource(activity.videoPath));
        } catch (IOException e) {
            // An unreadable file still gets the player set up, with duration and size 0.
            e.printStackTrace();
        }
        // getDuration is divided by 1000 to give milliseconds; for example 12,500,000 becomes
        // 12,500.
        long durationMs = (long) (probe.getDuration() / 1000.0F);
        VideoFormat format = (VideoFormat) probe.format;
        // A null format, as when nothing could be read, gives width and height 0; all three values
        // are widened to long.
        return new long[]{durationMs, format != null ? format.width : 0, format != null ? format.height : 0};
    }
}
