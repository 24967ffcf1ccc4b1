package unnamed;

import android.content.DialogInterface;
import android.util.Log;

import com.karumi.dexter.listener.DexterError;
import com.karumi.dexter.listener.PermissionRequestErrorListener;

/**
 * A listener whose kind picks its use: as Dexter's error listener it logs the error of a
 * permission request (kinds 4, 9...); as a ConfirmDialog listener (kind 3) it closes the dialog.
 * instance is the audio picker's shared listener (kind 14) made at start-up.
 */
public final class PermissionErrorListener implements PermissionRequestErrorListener, DialogButtonListener {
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
        dialog.dismiss();
    }
}
