/*
 * Turns each ffmpeg statistics line into a percentage for the reverse export dialog.
 */
package unnamed;

import com.arthenica.mobileffmpeg.StatisticsCallback;

/**
 * Kind 13: shows the reverse export's progress (ffmpeg's time= over the video length) in its
 * dialog.
 */
public final class FfmpegStatisticsCallback implements StatisticsCallback {
    public final ReverseVideoFragment fragment;
    public final int kind;

    public FfmpegStatisticsCallback(ReverseVideoFragment fragment, int kind) {
        this.fragment = fragment;
        this.kind = kind;
    }

    @Override
    public void onStatistics(String line) {
        int progress = ReverseVideoFragment.calculateProgress(line, fragment.videoDurationInMillis);
        // Capped at 100, since the reported time can pass the stored duration.
        ReverseVideoFragment.updateExportProgress(fragment, Math.min(100, progress));
    }
}
