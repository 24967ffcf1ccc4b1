/*
 * Handles a choice in the editor's "Add Music" option dialog for kind 1 only: it opens the audio
 * picker, or takes the music away and mutes the player.
 */
package unnamed;

import android.content.DialogInterface;

/**
 * "Add Music" (kind 1): Music Library opens the audio picker, None (Mute) takes the music away
 * and silences the background video.
 */
public final class MusicOptionListener implements OptionSelectListener {
    public final VideoEditorFragment editor;
    public final int kind;

    public MusicOptionListener(VideoEditorFragment editor, int kind) {
        this.editor = editor;
        this.kind = kind;
    }

    @Override
    public void onOptionSelected(DialogInterface dialog, int position) {
        // Other kinds ignore the choice.
        if (kind != 1) {
            return;
        }
        // Position 0 opens the picker and position 1 mutes; any other position does nothing.
        if (position == 0) {
            editor.openAudioPicker("Add Music");
        } else if (position == 1) {
            // The music is removed first and the player is then muted, so both the track and the
            // video's sound go quiet.
            editor.removeMusic(true);
            editor.muteMusicPlayer();
        }
    }
}
