/*
 * Keeps one player at a time. prepare always releases the old player first, then builds a new
 * ExoPlayer from the application context (or the view's) at the saved start position. One shared
 * forwarder routes its state, error and timeline events to the listener given with that call. play
 * also swaps the target view, sets its controller options and binds the new player through
 * update(). getInstance is not synchronized, and ExoPlayer must be used from the thread that built
 * it.
 */
package unnamed;

import android.app.Application;
import android.content.Context;
import android.net.Uri;

import com.google.android.exoplayer2.ExoPlaybackException;
import com.google.android.exoplayer2.ExoPlayer;
import com.google.android.exoplayer2.MediaItem;
import com.google.android.exoplayer2.PlaybackException;
import com.google.android.exoplayer2.Player;
import com.google.android.exoplayer2.Timeline;
import com.google.android.exoplayer2.ui.StyledPlayerView;

/**
 * The app's one shared media player (ExoPlayer), used by the editor, the previews and the video
 * tools. Every play / prepare call releases the previous player (telling its listener through
 * onPlayerDestroy), builds a new one for the given path, forwards its events to the given
 * PlayerEventListener and, when a view is given, shows it there.
 */
public class AudioManager {
    private static AudioManager instance;

    /** The current player; null until the first play or prepare. */
    public ExoPlayer player;
    /** The view the player is shown in; update() binds the player to it. */
    public StyledPlayerView playerView;
    /** Set by the Application at start; its context builds the players. */
    public Application application;

    /**
     * Replaced by each prepare and cleared on release, so events of an old player never reach a
     * newer listener.
     */
    private PlayerEventListener eventListener;
    /**
     * Used once: prepare passes it to setMediaItem and then resets it to 0, so a later prepare
     * starts from the beginning.
     */
    private long startPositionMs = 0;

    private final Player.Listener forwarder = new Player.Listener() {
        @Override
        public void onPlaybackStateChanged(int playbackState) {
            if (eventListener != null) eventListener.onPlaybackStateChanged(playbackState);
        }

        @Override
        public void onPlayerError(PlaybackException error) {
            // Errors that are not ExoPlaybackException are dropped, since the listener's method
            // accepts only that type.
            if (eventListener != null && error instanceof ExoPlaybackException)
                eventListener.onPlayerError((ExoPlaybackException) error);
        }

        @Override
        public void onTimelineChanged(Timeline timeline, int reason) {
            if (eventListener != null) eventListener.onTimeLineChanged();
        }
    };

    public static AudioManager getInstance() {
        if (instance == null) instance = new AudioManager();
        return instance;
    }

    /**
     * Plays path in view. useController shows the player's controls, hidden again after
     * controllerTimeoutSec seconds (when above 0); repeatMode is a Player.REPEAT_MODE_* value.
     */
    public void play(StyledPlayerView view, boolean useController, int controllerTimeoutSec, String path,
                     PlayerEventListener listener, int repeatMode, boolean playWhenReady) {
        // This runs before playerView is replaced because release only unbinds the view stored at
        // that moment; otherwise the old view would keep showing the released player.
        if (playerView != null && playerView != view) playerView.setPlayer(null);
        playerView = view;
        if (view != null) {
            view.setUseController(useController);
            // The timeout is given in seconds, so 3 becomes 3000 ms; 0 or less leaves the view's
            // default timeout.
            if (useController && controllerTimeoutSec > 0)
                view.setControllerShowTimeoutMs(controllerTimeoutSec * 1000);
        }
        // prepare releases the old player and builds the new one; update then attaches it to the
        // view just stored.
        prepare(path, listener, repeatMode, playWhenReady);
        update();
    }

    /** Same as play. */
    public void prepare(StyledPlayerView view, boolean useController, int controllerTimeoutSec, String path,
                        PlayerEventListener listener, int repeatMode, boolean playWhenReady) {
        play(view, useController, controllerTimeoutSec, path, listener, repeatMode, playWhenReady);
    }

    /** Same as play. */
    public void initPlayer(StyledPlayerView view, boolean useController, int controllerTimeoutSec, String path,
                           PlayerEventListener listener, int repeatMode, boolean playWhenReady) {
        play(view, useController, controllerTimeoutSec, path, listener, repeatMode, playWhenReady);
    }

    /**
     * Builds a new player for path (a file:// or http(s) URI, an asset URI or a plain file path)
     * from the start position, without binding it to a view (see update()).
     */
    public void prepare(String path, PlayerEventListener listener, int repeatMode, boolean playWhenReady) {
        release();
        // Falls back to the view's application context when the Application was never set. With
        // neither, or with an empty path, nothing plays and the old player is already released.
        Context context = application != null ? application
                : (playerView != null ? playerView.getContext().getApplicationContext() : null);
        if (context == null || path == null || path.isEmpty()) return;
        eventListener = listener;
        player = new ExoPlayer.Builder(context).build();
        player.addListener(forwarder);
        // Uri.parse of a plain path such as "/sdcard/a.mp3" gives a URI without a scheme, which
        // ExoPlayer reads as a local file.
        player.setMediaItem(MediaItem.fromUri(Uri.parse(path)), startPositionMs);
        startPositionMs = 0;
        player.setRepeatMode(repeatMode);
        player.setPlayWhenReady(playWhenReady);
        player.prepare();
    }

    /** Same as prepare(path, listener, repeatMode, playWhenReady). */
    public void load(String path, PlayerEventListener listener, int repeatMode, boolean playWhenReady) {
        prepare(path, listener, repeatMode, playWhenReady);
    }

    /** Sets where the next prepare starts; with seekNow the current player seeks there at once. */
    public void setStartPosition(long positionMs, boolean seekNow) {
        startPositionMs = positionMs;
        // Without seekNow the current player keeps its position, and only the next prepare uses
        // the new one.
        if (seekNow && player != null) player.seekTo(positionMs);
    }

    /** Shows the current player in playerView. */
    public void update() {
        if (playerView != null && player != null) playerView.setPlayer(player);
    }

    public void pause() {
        if (player != null) player.pause();
    }

    public void setPlayWhenReady(boolean playWhenReady) {
        if (player != null) player.setPlayWhenReady(playWhenReady);
    }

    public boolean isPlaying() {
        return player != null && player.isPlaying();
    }

    /** Same as isPlaying. */
    public boolean isPlayingNow() {
        return isPlaying();
    }

    private void release() {
        if (player == null) return;
        // The fields are cleared before the old player is released and its listener is told. A
        // prepare started from onPlayerDestroy therefore builds a fresh player instead of touching
        // the released one.
        ExoPlayer old = player;
        PlayerEventListener oldListener = eventListener;
        player = null;
        eventListener = null;
        // The view is unbound only while it still shows this player, so a view already given
        // another player is left alone.
        if (playerView != null && playerView.getPlayer() == old) playerView.setPlayer(null);
        old.removeListener(forwarder);
        old.release();
        if (oldListener != null) oldListener.onPlayerDestroy();
    }
}
