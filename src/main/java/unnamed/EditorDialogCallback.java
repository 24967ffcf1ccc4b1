/*
 * Answers the buttons of one editor dialog; every press dismisses it, and only kind 2's positive
 * button does more.
 */
package unnamed;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.provider.Settings;

/**
 * The editor's "Permission Required" dialog (kind 2): GOTO SETTINGS opens the app's settings page,
 * Cancel closes the dialog.
 */
public final class EditorDialogCallback implements DialogButtonListener {
    public final VideoEditorFragment editor;
    public final int kind;

    public EditorDialogCallback(VideoEditorFragment editor, int kind) {
        this.editor = editor;
        this.kind = kind;
    }

    @Override
    public void onDialogButtonClick(DialogInterface dialog, int which) {
        dialog.dismiss();
        Activity activity = editor.activity;
        // activity may be null once the editor is detached; then nothing is started.
        if (kind == 2 && which == DialogInterface.BUTTON_POSITIVE && activity != null) {
            Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
            // The "package" URI names this app, so the system opens its own details page.
            intent.setData(Uri.fromParts("package", activity.getPackageName(), null));
            activity.startActivity(intent);
        }
    }
}
