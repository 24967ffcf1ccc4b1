/*
 * ffmpeg statistics callback for VideoCropActivity. Each line is turned into a percentage by
 * ReverseVideoFragment.calculateProgress, measured against the activity's durationMs.
 */
package unnamed;

import com.arthenica.mobileffmpeg.StatisticsCallback;
import com.ui.videcrop.VideoCropActivity;

/**
 * Shows the progress of the crop screen's ffmpeg run (from its time= lines over the video length)
 * in the progress dialog.
 */
public final class CropProgressCallback implements StatisticsCallback {
    public final VideoCropActivity activity;

    public CropProgressCallback(VideoCropActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onStatistics(String line) {
        int progress = ReverseVideoFragment.calculateProgress(line, activity.durationMs);
        // Capped so a computed value above 100 still shows as 100.
        VideoCropActivity.updateProgress(activity, Math.min(100, progress));
    }
}
