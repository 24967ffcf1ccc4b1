/*
 * Each run copies the shared player's position into the trimmer's play-time bar. While the player
 * plays, it asks the view to schedule the next run, so the updates stop by themselves once
 * playback pauses. A missing player ends the chain at once.
 */
package unnamed;

import com.google.android.exoplayer2.ExoPlayer;
import com.ui.videotrim.widget.VideoTrimmerView;

/**
 * Kind 22: the trimmer's position tick after a scrub: shows the player's position on the
 * play-time bar and schedules the next tick while playing.
 */
public final class PlaybackRunnable implements Runnable {
    public final VideoTrimmerView view;
    public final int kind;

    public PlaybackRunnable(VideoTrimmerView view, int kind) {
        this.view = view;
        this.kind = kind;
    }

    @Override
    public void run() {
        ExoPlayer player = AudioManager.getInstance().player;
        if (player == null) {
            return;
        }
        // The position in milliseconds is cast to int, so the bar's progress is in milliseconds
        // too.
        view.playTimeSeekBar.setProgress((int) player.getCurrentPosition());
        if (player.isPlaying()) {
            view.schedulePositionUpdate();
        }
    }
}
