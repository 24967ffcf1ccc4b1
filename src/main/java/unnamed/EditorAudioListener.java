/*
 * Each instance plays one role chosen by handlesErrors: without it only onPlaybackStateChanged
 * acts, with it only onPlayerError, so both effects need two instances attached. The player is
 * read from the AudioManager singleton, not from the callback, and results are written straight
 * into the editor's fields.
 */
package unnamed;

import androidx.annotation.NonNull;

import com.google.android.exoplayer2.ExoPlayer;
import com.google.android.exoplayer2.PlaybackException;
import com.google.android.exoplayer2.Player;

/**
 * Listens to the shared player while the editor's music loads: when it is ready the music counts
 * as ready and its length (whole seconds) is kept in audioDuration; an error of the music source
 * is logged and the music is taken away (with source listeners only).
 */
public class EditorAudioListener implements Player.Listener {
    public final VideoEditorFragment editor;
    public final String path;
    public final boolean handlesErrors;

    public EditorAudioListener(VideoEditorFragment editor, String path, boolean handlesErrors) {
        this.editor = editor;
        this.path = path;
        this.handlesErrors = handlesErrors;
    }

    @Override
    public void onPlaybackStateChanged(int state) {
        if (handlesErrors || state != Player.STATE_READY) {
            return;
        }
        ExoPlayer player = AudioManager.getInstance().player;
        editor.audioReady = true;
        if (player != null && player.getDuration() > 0) {
            // Duration is in milliseconds and integer division drops the remainder, e.g. 95800 ms
            // gives 95; an unknown (negative) or zero duration leaves audioDuration as it was
            // while audioReady is still set.
            editor.audioDuration = player.getDuration() / 1000L;
        }
    }

    @Override
    public void onPlayerError(@NonNull PlaybackException error) {
        if (!handlesErrors) {
            return;
        }
        android.util.Log.w("EditorAudioListener", "music failed: " + path, error);
        // Only while the fragment is attached, so a late error after the editor left does not
        // change its state.
        if (editor.isAdded()) {
            editor.removeMusic(false);
        }
    }
}
