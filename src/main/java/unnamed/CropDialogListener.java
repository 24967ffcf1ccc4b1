/*
 * Handles the buttons of the trimmer's crop prompt. Every tap dismisses the dialog. Any button
 * other than neutral finishes VideoTrimmerActivity and returns both the trimmed video and the
 * originally selected one.
 */
package unnamed;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;

import com.ui.videotrim.features.trim.VideoTrimmerActivity;

/**
 * The trimmer's "Crop Video?" dialog. Yes returns RESULT_OK with the trimmed path so the caller
 * crops it; No returns RESULT_CANCELED with the trimmed path so the caller uses it uncropped; the
 * third button (mode 0 only) just closes the dialog.
 */
public final class CropDialogListener implements DialogButtonListener {
    public final VideoTrimmerActivity activity;
    public final String path;
    public final int mode;

    public CropDialogListener(VideoTrimmerActivity activity, String path, int mode) {
        this.activity = activity;
        this.path = path;
        this.mode = mode;
    }

    @Override
    public void onDialogButtonClick(DialogInterface dialog, int which) {
        dialog.dismiss();
        // Neutral leaves the trimmer open with no result set.
        if (which == DialogInterface.BUTTON_NEUTRAL) {
            return;
        }
        Intent result = new Intent();
        result.putExtra("selected_trim_video", path);
        result.putExtra("selected_video", activity.selectedVideo);
        // Only BUTTON_POSITIVE gives RESULT_OK; negative, or any other non-neutral value, gives
        // RESULT_CANCELED.
        activity.setResult(which == DialogInterface.BUTTON_POSITIVE ? Activity.RESULT_OK : Activity.RESULT_CANCELED, result);
        // The trimmer view is released before finish is called.
        activity.binding.trimmerView.release();
        activity.finish();
    }
}
