/*
 * Builds an EditorAudioListener for the given local path with the flag true.
 */
package unnamed;

/**
 * A local music file failed to play: the music is taken away.
 */
public final class AudioSourceListener extends EditorAudioListener {
    public AudioSourceListener(VideoEditorFragment editor, String path) {
        super(editor, path, true);
    }
}
