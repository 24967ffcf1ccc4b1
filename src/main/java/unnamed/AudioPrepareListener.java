/*
 * Builds an EditorAudioListener for the editor with no path and the flag false.
 */
package unnamed;

/**
 * The music from the app's assets is ready: its length is kept.
 */
public final class AudioPrepareListener extends EditorAudioListener {
    public AudioPrepareListener(VideoEditorFragment editor) {
        super(editor, null, false);
    }
}
