/*
 * Runnable the video editor posts for its deferred steps. run switches on kind; kind 4, or any
 * unlisted value, does nothing. Most steps check that views exist or that the fragment is added
 * before touching it.
 */
package unnamed;

import android.view.View;

/**
 * The editor's posted steps, told apart by kind. 1: hides the loading spinner and the progress
 * dialog. 2: enables the save button again (a second after a tap). 3: resumes playback unless an
 * export runs. 5 and 6: hide the preview controls after their 5 s. 7: takes the card snapshot for
 * an export (the snapshot branch, tab 3, of handleModeAction).
 */
public final class DelayedResumeTask implements Runnable {
    public final VideoEditorFragment editor;
    public final int kind;

    public DelayedResumeTask(VideoEditorFragment editor, int kind) {
        this.editor = editor;
        this.kind = kind;
    }

    @Override
    public void run() {
        VideoEditorFragment e = editor;
        switch (kind) {
            case 1:
                if (e.loadingBar != null) {
                    e.loadingBar.setVisibility(View.GONE);
                }
                // The spinner is hidden regardless, but hideProgressBar runs only while the
                // fragment is attached.
                if (e.isAdded()) {
                    e.hideProgressBar();
                }
                break;
            case 2:
                if (e.btnSave != null) {
                    e.btnSave.setEnabled(true);
                }
                break;
            case 3:
                // Toggles only when the audio player is idle, so playback that is already running
                // is not toggled again.
                if (!e.exporting && e.isAdded() && !AudioManager.getInstance().isPlaying()) {
                    e.togglePlayback();
                }
                break;
            case 5:
            case 6:
                // During an export the controls stay visible.
                if (e.editorOverlayLayout != null && !e.exporting) {
                    e.editorOverlayLayout.setVisibility(View.GONE);
                }
                break;
            case 7:
                if (e.isAdded()) {
                    // currentTab is switched to 3 only for the handleModeAction call and then
                    // restored, so the user's tab is unchanged afterwards.
                    int tab = e.currentTab;
                    e.currentTab = 3;
                    e.handleModeAction();
                    e.currentTab = tab;
                }
                break;
            default:
                break;
        }
    }
}
