/*
 * Implements three listener interfaces in one class and checks kind only where the behaviour
 * differs.
 */
package unnamed;

import android.content.DialogInterface;
import android.view.MotionEvent;
import com.ui.view.sticker.StickerIconEvent;
import com.ui.view.sticker.StickerView;

/**
 * A small callback told apart by its kind: 26 hears a download's progress (nothing to do with it),
 * 25 hears the OK of an information dialog, which closes it, 21 is the remove handle of a
 * sticker: releasing it removes the current sticker.
 */
public final class IntCallback implements DownloadTask.ProgressListener, StickerIconEvent, DialogButtonListener {

    public final int kind;

    public IntCallback(int kind) {
        this.kind = kind;
    }

    /**
     * Download progress is ignored for every kind.
     */
    @Override
    public void onProgress(long downloadedBytes, long totalBytes) {
    }

    @Override
    public void onActionDown(StickerView view, MotionEvent event) {
    }

    @Override
    public void onActionMove(StickerView view, MotionEvent event) {
    }

    @Override
    public void onActionUp(StickerView view, MotionEvent event) {
        // Only kind 21 reacts, on release rather than touch-down, by removing whichever sticker
        // the view holds as current.
        if (kind == 21) {
            view.removeCurrentSticker();
        }
    }

    @Override
    public void onDialogButtonClick(DialogInterface dialog, int which) {
        // The dialog is dismissed for any kind, not only 25; a null dialog is ignored.
        if (dialog != null) {
            dialog.dismiss();
        }
    }
}
