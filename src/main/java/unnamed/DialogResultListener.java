/*
 * One object serves both task results and dialog button taps, and the int kind fixed at
 * construction picks the branch. A kind not tested in a method does nothing there beyond the
 * dismiss. All work is done through the VideoEditorFragment passed in, whose methods and fields
 * are called directly.
 */
package unnamed;

import android.content.DialogInterface;
import android.os.Build;

/**
 * The editor's answers, told apart by kind. Kind 0: an edit was recorded; the layer list and the
 * undo / redo buttons are brought up to date. Kind 1: "Would you like to remove watermark?" - Yes
 * opens the remove-watermark dialog, No goes on with the export (watermark kept). Kind 3:
 * "Replace music" - Yes removes the current music.
 */
public final class DialogResultListener implements TaskResultListener, DialogButtonListener {
    public final VideoEditorFragment editor;
    public final int kind;

    public DialogResultListener(VideoEditorFragment editor, int kind) {
        this.editor = editor;
        this.kind = kind;
    }

    @Override
    public void onTaskResult(Object task) {
        if (kind == 0) {
            editor.refreshStickerList();
            editor.updateUndoRedoButtons();
        }
    }

    @Override
    public void onDialogButtonClick(DialogInterface dialog, int which) {
        // Dismisses first for every kind and every button, so even an unhandled kind or the
        // neutral button closes the dialog.
        dialog.dismiss();
        if (kind == 1) {
            if (which == DialogInterface.BUTTON_POSITIVE) {
                editor.selectedTab = 2;
                editor.showRemoveWatermarkDialog();
            } else if (which == DialogInterface.BUTTON_NEGATIVE) {
                // On Android 13 (API 33, TIRAMISU) and up the export goes straight on through
                // handleModeAction; below that requestStoragePermissions is called instead.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                    editor.handleModeAction();
                } else {
                    editor.requestStoragePermissions();
                }
            }
        } else if (kind == 3) {
            if (which == DialogInterface.BUTTON_POSITIVE) {
                editor.removeMusic(false);
            }
        }
    }
}
