/*
 * Handles the result of a multi-permission Dexter request for the video editor and resumes the
 * editor step that asked for it. That step is chosen by editor.bitrateIndex, read at the time the
 * result arrives, not at the time of the request. Only kind 3 acts. Rationale prompts are skipped
 * by continuing the request straight away.
 */
package unnamed;

import com.karumi.dexter.MultiplePermissionsReport;
import com.karumi.dexter.PermissionToken;
import com.karumi.dexter.listener.PermissionRequest;
import com.karumi.dexter.listener.multi.MultiplePermissionsListener;

import java.util.ArrayList;
import java.util.List;

/**
 * The editor's permission answer (kind 3). All granted: the step that asked goes on -
 * bitrateIndex 1 the save (handleModeAction), 2 the image options (Capture / Choose), 3 the
 * save-as-draft question. A permission denied for good opens the GOTO SETTINGS dialog.
 */
public final class PermissionResultListener implements MultiplePermissionsListener {
    public final VideoEditorFragment editor;
    public final int kind;

    public PermissionResultListener(VideoEditorFragment editor, int kind) {
        this.editor = editor;
        this.kind = kind;
    }

    @Override
    public void onPermissionsChecked(MultiplePermissionsReport report) {
        // A result that arrives after the fragment is removed must not open dialogs on a detached
        // screen, so it is dropped.
        if (kind != 3 || report == null || !editor.isAdded()) {
            return;
        }
        if (report.areAllPermissionsGranted()) {
            if (editor.bitrateIndex == 2) {
                ArrayList<String> options = new ArrayList<>();
                options.add("Capture Image");
                options.add("Choose Image");
                OptionDialogBuilder dialog = OptionDialogBuilder.newInstance("Camera Options:", options);
                dialog.listener = new CameraOptionCallback(editor, 2);
                // createDialog can return null, so show is guarded.
                android.app.Dialog d = dialog.createDialog(editor.activity);
                if (d != null) {
                    d.show();
                }
            } else if (editor.bitrateIndex == 3) {
                editor.showSaveDraftDialog();
            } else {
                editor.handleModeAction();
            }
        } else if (report.isAnyPermissionPermanentlyDenied()) {
            VideoEditorFragment.showPermissionDialog(editor);
        }
    }

    @Override
    public void onPermissionRationaleShouldBeShown(List<PermissionRequest> permissions, PermissionToken token) {
        // Continuing at once shows the system prompt again without an explanation screen first.
        token.continuePermissionRequest();
    }
}
