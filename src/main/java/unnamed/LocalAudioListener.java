/*
 * An EditorAudioListener for music played from a path, with the base class's flag fixed to true.
 */
package unnamed;

/**
 * Music from the app's assets failed to play: the music is taken away.
 */
public final class LocalAudioListener extends EditorAudioListener {
    public LocalAudioListener(VideoEditorFragment editor, String path) {
        super(editor, path, true);
    }
}
