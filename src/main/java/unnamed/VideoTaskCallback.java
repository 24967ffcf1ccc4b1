/*
 * One class in two roles. As an Mp4Composer.Listener it relays composer events onto the activity's
 * UI thread. As a Callable it runs a blocking ffmpeg downscale. The meaning of the fields depends
 * on the role: for the listener, outputPath is the exported file; for call, outputPath is the
 * input and sourcePath the destination folder.
 */
package unnamed;

import android.app.Activity;
import android.content.Intent;

import com.admaker.videoeditor.R;
import com.arthenica.mobileffmpeg.Config;
import com.arthenica.mobileffmpeg.FFmpeg;
import com.marvhong.videoeffect.composer.Mp4Composer;
import com.ui.filtervideo.activity.TrimVideoActivity;

import java.io.File;
import java.util.concurrent.Callable;
import java.util.concurrent.CountDownLatch;

/**
 * The filter screen's export callbacks; kind picks the role. 0 and 2: listener of a filter export
 * to outputPath (kind 0 the muted export, 2 the Save): progress in the dialog, on success the
 * screen returns RESULT_OK with the file in filter_screen, a failure says so. 1: the background
 * work of compressVideo: scales the source (outputPath) down to 480 lines into the folder given
 * (sourcePath) with ffmpeg and returns the new file's path, or null on failure.
 */
public final class VideoTaskCallback implements Mp4Composer.Listener, Callable<Object> {
    public final TrimVideoActivity activity;
    public final String outputPath;
    public final String sourcePath;
    public final int kind;

    public VideoTaskCallback(TrimVideoActivity activity, String outputPath, String sourcePath, int kind) {
        this.activity = activity;
        this.outputPath = outputPath;
        this.sourcePath = sourcePath;
        this.kind = kind;
    }

    @Override
    public void onProgress(double progress) {
        // Multiplies by 100 and truncates: 0.427 shows 42. Composer events arrive off the UI
        // thread, so each UI change is posted.
        activity.runOnUiThread(() -> TrimVideoActivity.updateProgress(activity, (int) (progress * 100)));
    }

    @Override
    public void onCompleted() {
        activity.runOnUiThread(() -> {
            activity.dismissProgressDialog();
            Intent result = new Intent();
            result.putExtra("filter_screen", outputPath);
            activity.setResult(Activity.RESULT_OK, result);
            activity.finish();
        });
    }

    @Override
    public void onCanceled() {
        // A cancel only closes the dialog; the screen stays open and no result is set.
        activity.runOnUiThread(activity::dismissProgressDialog);
    }

    @Override
    public void onFailed(Exception exception) {
        activity.runOnUiThread(() -> {
            activity.dismissProgressDialog();
            // On failure the error text goes on the button, and the screen stays open.
            TrimVideoActivity.setButtonText(activity, activity.getString(R.string.err_process_video));
        });
    }

    @Override
    public Object call() throws Exception {
        // Creates the destination folder first; mkdirs returns false when the folder already
        // exists, and that result is ignored.
        new File(sourcePath).mkdirs();
        String target = sourcePath + File.separator + PathUtils.createFileName("small_video") + ".mp4";
        int[] result = new int[1];
        CountDownLatch done = new CountDownLatch(1);
        // -y overwrites an existing target. scale=-2:480 fixes the height at 480 and keeps the
        // aspect ratio, with the width rounded to an even number as libx264 with yuv420p needs: a
        // 1920x1080 source becomes 854x480.
        FFmpeg.executeAsync(new String[]{"-y", "-i", outputPath, "-vf", "scale=-2:480", "-c:v", "libx264",
                "-preset", "ultrafast", "-pix_fmt", "yuv420p", "-c:a", "aac", target}, returnCode -> {
            result[0] = returnCode;
            done.countDown();
        });
        // Blocks until the async callback counts the latch down, so call must not run on the main
        // thread. The one-slot array carries the return code out of the lambda.
        done.await();
        // Any code other than success, a cancel included, yields null instead of a path.
        return result[0] == Config.RETURN_CODE_SUCCESS ? target : null;
    }
}
