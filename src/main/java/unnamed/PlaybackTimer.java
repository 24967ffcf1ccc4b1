package unnamed;

import android.os.CountDownTimer;

import com.google.android.exoplayer2.ExoPlayer;
import com.ui.videotrim.widget.VideoTrimmerView;

/**
 * Runs for the remaining length of the trimmer's range; at its end playback stops, so play stays
 * within the range.
 */
public final class PlaybackTimer extends CountDownTimer {
    public final VideoTrimmerView view;

    public PlaybackTimer(VideoTrimmerView view, long remainingMs) {
        // A negative remaining time is clamped to 0, so the timer finishes almost at once; ticks
        // come every 100 ms and do nothing.
        super(Math.max(0, remainingMs), 100L);
        this.view = view;
    }

    @Override
    public void onTick(long millisUntilFinished) {
    }

    @Override
    public void onFinish() {
        ExoPlayer player = AudioManager.getInstance().player;
        // getPlayWhenReady is used rather than isPlaying, so a player still buffering is also
        // toggled, while a paused player is left alone.
        if (player != null && player.getPlayWhenReady()) {
            view.togglePlayback();
        }
    }
}
