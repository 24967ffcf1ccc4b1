/*
 * Checks the command's return code once. Success passes outputPath to the activity, a cancel does
 * nothing here, and any other code closes the dialog, removes the output and shows a toast.
 */
package unnamed;

import android.widget.Toast;

import com.admaker.videoeditor.R;
import com.arthenica.mobileffmpeg.Config;
import com.ui.videotrim.features.trim.VideoTrimmerActivity;

/**
 * Kind 19: end of the trim. Success hands the trimmed file to the activity; a cancel (255) was
 * handled by the dialog's Cancel; a failure closes the dialog and says so.
 */
public final class TrimResultCallback implements ExecuteCallback {
    public final int kind;
    public final VideoTrimmerActivity activity;
    public final String outputPath;

    public TrimResultCallback(int kind, VideoTrimmerActivity activity, String outputPath) {
        this.kind = kind;
        this.activity = activity;
        this.outputPath = outputPath;
    }

    @Override
    public void onComplete(int returnCode) {
        if (returnCode == Config.RETURN_CODE_SUCCESS) {
            // Hands over the trimmed file with the flag set to true.
            activity.onTrimFinished(outputPath, true);
        } else if (returnCode != Config.RETURN_CODE_CANCEL) {
            // The static dialog may be null or already closed, so it is dismissed only while it is
            // showing.
            if (VideoTrimmerActivity.progressDialog != null && VideoTrimmerActivity.progressDialog.isShowing()) {
                VideoTrimmerActivity.progressDialog.dismiss();
            }
            // Removes whatever the failed run left at outputPath before telling the user.
            PathUtils.removePath(outputPath);
            Toast.makeText(activity, R.string.err_process_video, Toast.LENGTH_SHORT).show();
        }
    }
}
