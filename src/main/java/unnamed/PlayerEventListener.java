/*
 * Four abstract callbacks with no default bodies, so every implementer must handle state changes,
 * errors, timeline changes and destruction.
 */
package unnamed;

import com.google.android.exoplayer2.ExoPlaybackException;

/**
 * Receives the shared player's events (see AudioManager): playback state changes, errors, timeline
 * changes, and the release of the player the listener was bound to.
 */
public interface PlayerEventListener {

    void onPlaybackStateChanged(int playbackState);

    void onPlayerError(ExoPlaybackException error);

    void onTimeLineChanged();

    void onPlayerDestroy();
}
