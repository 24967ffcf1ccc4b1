/*
 * Only kind 1 with an editor reacts: each progress change rewrites the editor's time label, and
 * changes made by the user also seek the shared AudioManager player.
 */
package unnamed;

import android.widget.SeekBar;

/**
 * A seek bar listener told apart by kind. Kind 1, the editor's play-time seek bar: the clock
 * follows the bar; a move by the user seeks the shared player to that second. Kind 2 (made without
 * an editor, the trimmer's play-time bar, which only shows progress): nothing to do.
 */
public final class SeekBarListener implements SeekBar.OnSeekBarChangeListener {
    public final VideoEditorFragment editor;
    public final int kind;

    public SeekBarListener(int kind) {
        // Leaves editor null, so onProgressChanged returns at once for every kind.
        this(null, kind);
    }

    public SeekBarListener(VideoEditorFragment editor, int kind) {
        this.editor = editor;
        this.kind = kind;
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        if (kind != 1 || editor == null) {
            return;
        }
        if (editor.currentTimeText != null) {
            // Progress counts whole seconds and is formatted by FrameRenderTask.formatTime.
            editor.currentTimeText.setText(FrameRenderTask.formatTime(progress));
        }
        // A setProgress call during playback updates the label but never seeks back; example: a
        // drag to 12 seeks to 12 * 1000L = 12000 ms, and the long literal keeps the product out of
        // int overflow.
        if (fromUser && AudioManager.getInstance().player != null) {
            AudioManager.getInstance().player.seekTo(progress * 1000L);
        }
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {
    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {
    }
}
