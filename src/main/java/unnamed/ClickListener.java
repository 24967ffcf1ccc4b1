/*
 * One class answers clicks, ffmpeg statistics and rate-dialog results; kind chooses the branch,
 * and target is cast to the type that kind expects. The save path takes the crop rectangle and the
 * paths from VideoCropActivity, pauses playback and shows a progress dialog whose views it stores
 * back on the activity. It then starts ffmpeg with a statistics callback and a result callback,
 * which carry the rest of the flow. Each callback method acts only for its own kind and ignores
 * the others.
 */
package unnamed;

import android.app.AlertDialog;
import android.graphics.Rect;
import android.view.View;
import android.widget.TextView;

import com.admaker.videoeditor.R;
import com.arthenica.mobileffmpeg.Config;
import com.arthenica.mobileffmpeg.StatisticsCallback;
import com.ui.videcrop.VideoCropActivity;
import com.ui.videotrim.widget.VideoTrimmerView;

/**
 * Click and ffmpeg-statistics listener whose kind picks the action. Crop screen (target
 * VideoCropActivity): 0 play / pause, 1 back, 2 cancel, 3 save (crops the chosen window into the
 * output path with ffmpeg). 10 (target VideoTrimmerView): progress of the thumbnail extraction.
 * 9 (target ShareImgActivity): its Rate button's rate dialog; a low rating asks for feedback.
 */
public final class ClickListener implements View.OnClickListener, StatisticsCallback, RateListener {
    public final Object target;
    public final int kind;

    public ClickListener(Object target, int kind) {
        this.target = target;
        this.kind = kind;
    }

    @Override
    public void onClick(View view) {
        switch (kind) {
            case 0:
                ((VideoCropActivity) target).togglePlayPause();
                break;
            case 1:
                ((VideoCropActivity) target).onBackPressed();
                break;
            case 2: {
                VideoCropActivity activity = (VideoCropActivity) target;
                // The caller is told the crop was cancelled before the screen closes.
                activity.setResult(VideoCropActivity.RESULT_CANCELED);
                activity.finish();
                break;
            }
            case 3:
                saveCrop((VideoCropActivity) target);
                break;
            default:
                break;
        }
    }

    /**
     * Runs ffmpeg's crop of the chosen window into the output path behind the progress dialog;
     * its Cancel (DialogClickListener 1) stops ffmpeg and deletes the output.
     */
    private static void saveCrop(VideoCropActivity activity) {
        Rect crop = activity.cropVideoView != null ? activity.cropVideoView.getCropRect() : null;
        // Without a crop rectangle or either path, nothing can run, so an error message is shown
        // and no dialog is opened.
        if (crop == null || activity.inputPath == null || activity.outputPath == null) {
            AppUtils.showMessage(activity, activity.btnSave, activity.getString(R.string.err_process_video));
            return;
        }
        // Playback is stopped and the play icon is shown before encoding starts, so the preview
        // does not keep running during the crop.
        activity.paused = true;
        AudioManager.getInstance().setPlayWhenReady(false);
        activity.videoPlayPause.setImageResource(R.drawable.ic_seek_play);
        // A failure while building the dialog is only logged; the crop still runs, just without
        // the progress views.
        try {
            View dialogView = activity.getLayoutInflater().inflate(R.layout.dialog_exit, null);
            // The progress views are stored on the activity so that later progress updates can
            // reach them.
            activity.progressBar = dialogView.findViewById(R.id.progressBar);
            activity.progressText = dialogView.findViewById(R.id.txtProgress);
            TextView title = dialogView.findViewById(R.id.txtTitle);
            title.setText("Cropping video...");
            AlertDialog.Builder builder = new AlertDialog.Builder(activity, android.R.style.Theme_Material_Light_Dialog_Alert);
            // The dialog cannot be cancelled by back or an outside tap, so it closes only through
            // the Cancel button or the end of the crop.
            builder.setCancelable(false);
            builder.setView(dialogView);
            builder.setNegativeButton(R.string.btn_cancel, new DialogClickListener(activity, 1));
            activity.dialog = builder.show();
        } catch (Throwable th) {
            th.printStackTrace();
        }
        // Starts the bar at 0, so a previous run's value is not shown.
        VideoCropActivity.updateProgress(activity, 0);
        String input = activity.inputPath.replace("file://", "");
        String output = activity.outputPath.replace("file://", "");
        // ffmpeg's crop filter takes width:height:x:y, so a Rect (10, 20, 330, 260) gives
        // crop=320:240:10:20.
        String filter = "crop=" + crop.width() + ":" + crop.height() + ":" + crop.left + ":" + crop.top;
        // -y overwrites an existing output file; video is re-encoded with libx264 in its fastest
        // preset as yuv420p, and audio as AAC.
        String[] command = new String[]{"-y", "-i", input, "-vf", filter, "-c:v", "libx264", "-preset", "ultrafast",
                "-pix_fmt", "yuv420p", "-c:a", "aac", output};
        // Statistics are reset before the new callback is set, so progress is not computed from
        // the previous run's figures.
        Config.resetStatistics();
        Config.enableStatisticsCallback(new CropProgressCallback(activity));
        PermissionHelper.execute(command, new CropResultCallback(activity, output));
    }

    @Override
    public void onRatingSelected(float rating, boolean belowThreshold) {
        // Only a rating below the dialog's threshold leads to the feedback request.
        if (kind == 9 && belowThreshold) {
            RateDialogPresenter.sendFeedback((com.ui.activity.ShareImgActivity) target, rating);
        }
    }

    @Override
    public void onStatistics(String line) {
        if (kind == 10) {
            VideoTrimmerView view = (VideoTrimmerView) target;
            // The percentage is capped at 100 in case the reported time runs past the stored
            // duration.
            int progress = Math.min(100, ReverseVideoFragment.calculateProgress(line, view.videoDurationMs));
            if (view.progressBar != null) {
                view.progressBar.setProgress(progress);
            }
            if (view.progressText != null) {
                view.progressText.setText(progress + "%");
            }
        }
    }
}
