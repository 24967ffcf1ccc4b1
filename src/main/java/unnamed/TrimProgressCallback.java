/*
 * For each statistics line, it turns the elapsed time into a percentage of
 * TrimConstants.trimDurationMillis and writes that percentage to the activity's static progress
 * bar and label.
 */
package unnamed;

import com.arthenica.mobileffmpeg.StatisticsCallback;
import com.ui.videotrim.features.trim.VideoTrimmerActivity;

/**
 * Kind 14: shows the progress of the running trim (from ffmpeg's time= lines over the trim
 * length) in the "Trimming video..." dialog.
 */
public final class TrimProgressCallback implements StatisticsCallback {
    public final VideoTrimmerActivity activity;
    public final int kind;

    public TrimProgressCallback(VideoTrimmerActivity activity, int kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public void onStatistics(String line) {
        // Capped at 100, so a line past the trim end never shows more than 100%. The length is
        // passed in milliseconds.
        int progress = Math.min(100, ReverseVideoFragment.calculateProgress(line, TrimConstants.trimDurationMillis));
        // Both views are static fields that may be null, so each is checked on its own before use.
        if (VideoTrimmerActivity.progressBar != null) {
            VideoTrimmerActivity.progressBar.setProgress(progress);
        }
        if (VideoTrimmerActivity.progressText != null) {
            VideoTrimmerActivity.progressText.setText(progress + "%");
        }
    }
}
