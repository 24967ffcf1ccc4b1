/*
 * Serves the reverse-video fragment in two roles. onComplete always dismisses the export dialog
 * and clears the dialog and save flags first, so the screen is usable again whatever the outcome.
 * Success then finishes with the result, while an error deletes the output and shows a message.
 * onDialogButtonClick always dismisses the dialog, and only the positive button touches the audio.
 */
package unnamed;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;

import com.admaker.videoeditor.R;
import com.arthenica.mobileffmpeg.Config;

/**
 * The reverse screen's two callbacks. As the ffmpeg callback: the reverse export ended; on
 * success the screen returns RESULT_OK with the reversed file in reverse_screen, a failure closes
 * the dialog and says so (a cancel, 255, only closes it). As the "Delete" music dialog's listener:
 * Yes drops the chosen music and gives the video its sound back.
 */
public final class TaskCallback implements ExecuteCallback, DialogButtonListener {
    public final ReverseVideoFragment fragment;

    public TaskCallback(ReverseVideoFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onComplete(int returnCode) {
        ReverseVideoFragment.dismissExportDialog(fragment);
        // The flags are cleared before the activity check, so they reset even when the fragment
        // has lost its activity.
        fragment.isShowDialog = false;
        fragment.isSaveProcessStart = false;
        Activity activity = fragment.getActivity();
        if (activity == null) {
            return;
        }
        if (returnCode == Config.RETURN_CODE_SUCCESS) {
            Intent result = new Intent();
            result.putExtra("reverse_screen", fragment.outPathVideoToMp3);
            activity.setResult(Activity.RESULT_OK, result);
            activity.finish();
        } else if (returnCode != Config.RETURN_CODE_CANCEL) {
            // The output file is deleted only on a real failure; on cancel it is left in place.
            PathUtils.removePath(fragment.outPathVideoToMp3);
            if (fragment.getView() != null) {
                AppUtils.showMessage(activity, fragment.getView(), activity.getString(R.string.err_process_video));
            }
        }
    }

    @Override
    public void onDialogButtonClick(DialogInterface dialog, int which) {
        dialog.dismiss();
        if (which == DialogInterface.BUTTON_POSITIVE) {
            // Clear the chosen music first, then restore the video's own volume.
            ReverseVideoFragment.clearSelectedAudio(fragment);
            ReverseVideoFragment.restoreVideoVolume(fragment);
        }
    }
}
