/*
 * On each tick it reads the position of the AudioManager singleton's player, writes it as whole
 * seconds to the crop activity's bar and mm:ss labels, then schedules the next tick on
 * progressHandlerUi.
 */
package unnamed;

import android.widget.SeekBar;

import com.google.android.exoplayer2.ExoPlayer;
import com.ui.videcrop.VideoCropActivity;

/**
 * Kind 1: the crop screen's play-time ticker. Every second it shows the shared player's position
 * on the play-time bar and in the time labels, and posts itself again until the screen removes it.
 */
public final class UpdateTask implements Runnable {
    public final Object target;
    public final int kind;

    public UpdateTask(Object target, int kind) {
        this.target = target;
        this.kind = kind;
    }

    @Override
    public void run() {
        // target must be a VideoCropActivity; any other object throws ClassCastException.
        VideoCropActivity activity = (VideoCropActivity) target;
        ExoPlayer player = AudioManager.getInstance().player;
        if (player != null) {
            // Integer division drops the fraction: 75400 ms becomes 75 s, shown as 01:15, so the
            // bar moves in one-second steps.
            int seconds = (int) (player.getCurrentPosition() / 1000L);
            SeekBar seekBar = activity.seekBar;
            if (seekBar != null) {
                seekBar.setProgress(seconds);
            }
            // Truncated to whole seconds: a duration of 125.9 s shows as 02:05.
            int total = (int) activity.videoDurationSec;
            if (activity.tvTime != null) {
                activity.tvTime.setText(String.format("%02d:%02d", seconds / 60, seconds % 60));
            }
            if (activity.tvEndTime != null) {
                activity.tvEndTime.setText(String.format("%02d:%02d", total / 60, total % 60));
            }
        }
        // Reposted even when there is no player, so the loop keeps running until the activity
        // removes this callback from progressHandlerUi.
        activity.progressHandlerUi.postDelayed(this, 1000L);
    }
}
