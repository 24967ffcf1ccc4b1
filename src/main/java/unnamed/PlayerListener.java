/*
 * A Player.Listener for the reverse screen. It starts playback when the shared player reports
 * STATE_READY, unless startImmediately is false or a save is running.
 */
package unnamed;

import com.admaker.videoeditor.R;
import com.google.android.exoplayer2.ExoPlayer;
import com.google.android.exoplayer2.Player;

/**
 * The reverse screen's preview player became ready: with startImmediately it starts playing,
 * with the chosen music (the video muted) when there is some.
 */
public final class PlayerListener implements Player.Listener {
    public final ReverseVideoFragment fragment;
    public final boolean startImmediately;

    public PlayerListener(ReverseVideoFragment fragment, boolean startImmediately) {
        this.fragment = fragment;
        this.startImmediately = startImmediately;
    }

    @Override
    public void onPlaybackStateChanged(int playbackState) {
        // STATE_READY can be reported again after a seek or after buffering, so the isPlaying
        // check below keeps a running player from being started again.
        if (playbackState != Player.STATE_READY || !startImmediately || fragment.isSaveProcessStart) {
            return;
        }
        ExoPlayer player = AudioManager.getInstance().player;
        if (player != null && !player.isPlaying()) {
            player.play();
            if (fragment.ivPlayPause != null) {
                // The icon switches to pause because the player is now playing.
                fragment.ivPlayPause.setImageResource(R.drawable.ic_seek_pause);
            }
            // Called after play, so the music starts together with the video.
            ReverseVideoFragment.playMusicWithVideo(fragment);
        }
    }
}
