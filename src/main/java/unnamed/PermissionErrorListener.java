/*
 * One listener object serves Dexter permission errors, ConfirmDialog buttons, and the start,
 * cancel and error events of a download. Each callback either logs or dismisses. No callback
 * branches on kind; it only labels the download log lines.
 */
package unnamed;

import android.content.DialogInterface;
import android.util.Log;

import com.karumi.dexter.listener.DexterError;
import com.karumi.dexter.listener.PermissionRequestErrorListener;

/**
 * A listener whose kind picks its use: as Dexter's error listener it logs the error of a
 * permission request (kinds 4, 9...); as a ConfirmDialog listener (kind 3) it closes the dialog.
 * instance is the audio picker's shared listener (kind 14) made at start-up. As a font download's
 * listener (kinds 22 start, 23 cancel, 24 error) it logs the event.
 */
public final class PermissionErrorListener implements PermissionRequestErrorListener, DialogButtonListener,
        DownloadTask.StartListener, DownloadTask.CancelListener, DownloadTask.ErrorListener {
    /**
     * A single static slot with no synchronisation; it stays null until something assigns it.
     */
    public static PermissionErrorListener instance;

    public final int kind;

    public PermissionErrorListener(int kind) {
        this.kind = kind;
    }

    @Override
    public void onError(DexterError error) {
        Log.e("PermissionErrorListener", "onError: " + error);
    }

    @Override
    public void onDialogButtonClick(DialogInterface dialog, int which) {
        // Every button dismisses, since which is not read.
        dialog.dismiss();
    }

    @Override
    public void onStart() {
        Log.i("PermissionErrorListener", "download started (" + kind + ")");
    }

    @Override
    public void onCancel() {
        Log.i("PermissionErrorListener", "download cancelled (" + kind + ")");
    }

    @Override
    public void onError(String message) {
        Log.e("PermissionErrorListener", "download failed (" + kind + "): " + message);
    }
}
