/*
 * Passes the editor and the music path to EditorAudioListener with the flag true, the opposite of
 * HttpAudioListener.
 */
package unnamed;

/**
 * Music from a URL failed to play: the music is taken away.
 */
public final class HttpAudioSourceListener extends EditorAudioListener {
    public HttpAudioSourceListener(VideoEditorFragment editor, String path) {
        super(editor, path, true);
    }
}
