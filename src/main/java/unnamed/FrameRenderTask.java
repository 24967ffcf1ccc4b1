/*
 * Runnable posted with one frame's presentation time; it moves the editor's seek bar and time text
 * to that time in whole seconds, and does nothing once the fragment is detached.
 */
package unnamed;

/**
 * Shows a rendered frame's time (microseconds) on the editor's play-time seek bar and clock, on
 * the main thread (the length is shown once it is known, by SetSeekBar).
 */
public final class FrameRenderTask implements Runnable {
    public final VideoEditorFragment editor;
    public final long presentationTimeUs;

    public FrameRenderTask(VideoEditorFragment editor, long presentationTimeUs) {
        this.editor = editor;
        this.presentationTimeUs = presentationTimeUs;
    }

    /** Seconds as m:ss. */
    public static String formatTime(long seconds) {
        // Minutes are not capped at 59, and both parts are zero-padded: 75 gives "01:15" and 3,725
        // gives "62:05". Locale.US keeps the digits ASCII.
        return String.format(java.util.Locale.US, "%02d:%02d", seconds / 60, seconds % 60);
    }

    @Override
    public void run() {
        if (!editor.isAdded()) {
            return;
        }
        // Integer division truncates, so 2,999,999 µs is second 2; a negative time is clamped to
        // 0.
        long seconds = Math.max(0L, presentationTimeUs / 1000000L);
        if (editor.playSeekBar != null) {
            editor.playSeekBar.setProgress((int) seconds);
        }
        if (editor.currentTimeText != null) {
            editor.currentTimeText.setText(formatTime(seconds));
        }
    }
}
