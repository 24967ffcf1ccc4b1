/*
 * Runnable that copies the shared player's position to the trimmer's play-time bar and posts
 * itself again on the view's main handler.
 */
package unnamed;

import com.google.android.exoplayer2.ExoPlayer;
import com.ui.videotrim.widget.VideoTrimmerView;

/**
 * Kind 4: shows the shared player's position on the trimmer's play-time bar, again every 100 ms
 * while it plays.
 */
public final class ProgressUpdater implements Runnable {
    public final VideoTrimmerView view;
    public final int kind;

    public ProgressUpdater(VideoTrimmerView view, int kind) {
        this.view = view;
        this.kind = kind;
    }

    @Override
    public void run() {
        ExoPlayer player = AudioManager.getInstance().player;
        // With no player it stops without posting itself again.
        if (player == null) {
            return;
        }
        // The position in milliseconds is cast to an int, which holds about 24 days.
        view.playTimeSeekBar.setProgress((int) player.getCurrentPosition());
        // Once playback pauses the loop ends, so the runnable must be posted again to restart the
        // updates.
        if (player.getPlayWhenReady()) {
            view.mainHandler.postDelayed(this, 100L);
        }
    }
}
