/*
 * Builds the shared EditorAudioListener with a null path and false as its flag.
 */
package unnamed;

/**
 * The music from a URL is ready: its length is kept.
 */
public final class HttpAudioListener extends EditorAudioListener {
    public HttpAudioListener(VideoEditorFragment editor) {
        super(editor, null, false);
    }
}
