/*
 * Completion callback for the crop screen's ffmpeg run; it holds the output path it will hand
 * back.
 */
package unnamed;

import android.app.Activity;
import android.content.Intent;
import android.widget.Toast;

import com.admaker.videoeditor.R;
import com.arthenica.mobileffmpeg.Config;
import com.ui.videcrop.VideoCropActivity;

/**
 * End of the crop screen's ffmpeg run: on success the screen returns RESULT_OK with the cropped
 * file in crop_screen; a cancel (255) was already handled by the dialog; a failure closes the
 * dialog and says so.
 */
public final class CropResultCallback implements ExecuteCallback {
    public final VideoCropActivity activity;
    public final String outputPath;

    public CropResultCallback(VideoCropActivity activity, String outputPath) {
        this.activity = activity;
        this.outputPath = outputPath;
    }

    @Override
    public void onComplete(int returnCode) {
        // A cancel returns at once, leaving the dialog, the paused flag and the result as the
        // cancelling code set them.
        if (returnCode == Config.RETURN_CODE_CANCEL) {
            return;
        }
        // Every non-cancel code first closes the dialog and clears paused, so the screen is usable
        // again even after a failure.
        activity.dismissDialog();
        activity.paused = false;
        if (returnCode == Config.RETURN_CODE_SUCCESS) {
            Intent result = new Intent();
            result.putExtra("crop_screen", outputPath);
            activity.setResult(Activity.RESULT_OK, result);
            activity.finish();
        } else {
            // On failure the activity stays open with no result set, and the output path is not
            // returned.
            Toast.makeText(activity, R.string.err_process_video, Toast.LENGTH_SHORT).show();
        }
    }
}
