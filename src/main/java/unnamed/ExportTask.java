/*
 * Runs the two background steps of the editor's export and one executor step of the filter screen.
 * doInBackground does the file work for kinds 2 and 1 and returns a path, or null on any failure.
 * onPostExecute then moves the editor on for that kind. Kind 2 hands the saved snapshot to
 * resolveVideoDuration. Kind 1 closes the progress and the notification, saves the design and
 * opens the share screen. Kind 16 is not an AsyncTask step; run() calls its target directly.
 */
package unnamed;

import android.app.NotificationManager;
import android.content.Context;
import android.graphics.Bitmap;
import android.os.AsyncTask;

import java.io.File;

/**
 * The editor's background steps of an export, told apart by kind. Kind 2: writes the card snapshot
 * (a Bitmap) as a PNG and then offers the export options for it. Kind 1: after ffmpeg finished,
 * checks the exported file, closes the progress, saves the design with it as its preview and opens
 * the share screen with it.
 */
public final class ExportTask extends AsyncTask<Object, Void, String> implements Runnable {
    /** Folder (under the app's files) the card snapshots are written to. */
    public static final String SNAPSHOT_FOLDER = "Snapshot";

    public final VideoEditorFragment editor;
    public final int kind;

    /** Kind 16: the filter screen's export (target a VideoExportTask) run on its executor. */
    public final Object target;
    public final Object owner;

    /**
     * For the editor kinds 1 and 2; target and owner stay null.
     */
    public ExportTask(VideoEditorFragment editor, int kind) {
        this.editor = editor;
        this.kind = kind;
        this.target = null;
        this.owner = null;
    }

    /**
     * For kind 16; editor stays null, so onPostExecute must not be reached for this kind with kind
     * 1 or 2.
     */
    public ExportTask(int kind, Object target, Object owner) {
        this.editor = null;
        this.kind = kind;
        this.target = target;
        this.owner = owner;
    }

    /** Kind 16: runs the filter export on the calling (executor) thread. */
    @Override
    public void run() {
        if (kind == 16) {
            ((VideoExportTask) target).run();
        }
    }

    @Override
    protected String doInBackground(Object... params) {
        try {
            if (kind == 2) {
                // params[0] must be the snapshot Bitmap; no bitmap or no activity gives null.
                Bitmap bitmap = params.length > 0 ? (Bitmap) params[0] : null;
                Context context = editor.activity;
                if (bitmap == null || context == null) {
                    return null;
                }
                return PathUtils.saveBitmap(context, bitmap, SNAPSHOT_FOLDER);
            }
            if (kind == 1) {
                String path = params.length > 0 ? (String) params[0] : null;
                if (path != null && new File(path.replace("file://", "")).length() > 0) {
                    return path;
                }
            }
        } catch (Throwable th) {
            // Any error is logged and the null below reaches onPostExecute as a failure.
            th.printStackTrace();
        }
        return null;
    }

    @Override
    protected void onPostExecute(String path) {
        if (kind == 2) {
            // A failed snapshot clears exporting and closes the progress, so the editor is no
            // longer marked as exporting.
            if (path == null) {
                editor.exporting = false;
                editor.hideProgressDialog();
                return;
            }
            editor.resolveVideoDuration(path);
        } else if (kind == 1) {
            // The progress and the export notification are closed on success and on failure alike.
            editor.hideProgressDialog();
            NotificationManager manager = editor.notificationManager;
            if (manager != null) {
                manager.cancel(editor.exportNotificationId);
            }
            if (path == null) {
                // On failure both flags are cleared and nothing is saved or shared.
                editor.exporting = false;
                editor.dialogShowing = false;
                return;
            }
            // the design's row is saved with the exported video as its preview
            editor.executeTask(path);
            // Gets the path that passed the non-empty check.
            VideoEditorFragment.openShareScreen(editor, path);
        }
    }
}
