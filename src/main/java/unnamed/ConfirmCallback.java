/*
 * Dialog button handler for the editor; whatever the kind or button, the dialog is dismissed
 * first.
 */
package unnamed;

import android.app.Activity;
import android.content.DialogInterface;

/**
 * The editor's confirm answers, told apart by kind. Kind 0: "Stop editing?" - Yes closes the
 * editor, No keeps editing.
 */
public final class ConfirmCallback implements DialogButtonListener {
    public final VideoEditorFragment editor;
    public final int kind;

    public ConfirmCallback(VideoEditorFragment editor, int kind) {
        this.editor = editor;
        this.kind = kind;
    }

    @Override
    public void onDialogButtonClick(DialogInterface dialog, int which) {
        dialog.dismiss();
        // Only the positive button of kind 0 closes the editor's activity; any other button or
        // kind only dismisses the dialog.
        if (kind == 0 && which == DialogInterface.BUTTON_POSITIVE) {
            Activity activity = editor.activity;
            // The editor may no longer hold an activity, and then nothing is finished.
            if (activity != null) {
                activity.finish();
            }
        }
    }
}
