/*
 * One listener object serves four listener interfaces of the video editor, and the kind fixed at
 * construction decides which entry points act. The dialog-button path (kind 0) snapshots the card
 * view to an image file, hands its file URL to editor.saveTemplate and finishes the activity. The
 * option path (kind 2) stores a target file path on the editor before launching the camera or the
 * gallery. The layer path (kind 1) keeps the sticker view and editor.selectedItem in step. The
 * sticker callbacks do not check kind and always forward to StickerEvents.dispatch with 2.
 */
package unnamed;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.provider.MediaStore;

import java.io.File;

/**
 * The editor's listener told apart by kind. 0: "Save template in draft?" - Save as Draft writes
 * the card snapshot, the sticker images and the design row and closes the editor, Discard closes
 * it, Cancel stays. 1: a tap on a row of the layer list selects that sticker. 2: "Camera
 * Options" - Capture Image opens the camera (result 4222), Choose Image the gallery (3111).
 * 3: the sticker listener of the text layer.
 */
public final class CameraOptionCallback implements DialogButtonListener, OptionSelectListener, LayerClickListener, OnStickerOperationListener {
    public final VideoEditorFragment editor;
    /**
     * Checked at the top of each dialog and layer handler, which return at once for any other
     * value.
     */
    public final int kind;

    public CameraOptionCallback(VideoEditorFragment editor, int kind) {
        this.editor = editor;
        this.kind = kind;
    }

    @Override
    public void onDialogButtonClick(DialogInterface dialog, int which) {
        // The dialog is dismissed before the kind check, so every kind closes it even when nothing
        // else happens.
        dialog.dismiss();
        if (kind != 0) {
            return;
        }
        Activity activity = editor.activity;
        // Any other button, such as BUTTON_NEUTRAL, matches neither branch, so the dialog only
        // closes and the editor stays open.
        if (which == DialogInterface.BUTTON_POSITIVE) {
            // Stays empty when the card is not laid out, the file is not written or anything
            // throws, and saveTemplate is then called with the empty string.
            String thumbnail = "";
            try {
                // createBitmap throws for a zero width or height, so the snapshot is skipped until
                // the card view has been measured.
                if (editor.cardView != null && editor.cardView.getWidth() > 0 && editor.cardView.getHeight() > 0) {
                    // Called right before the draw, so whatever it changes on the card is in the
                    // snapshot.
                    editor.prepareCapture();
                    Bitmap bitmap = Bitmap.createBitmap(editor.cardView.getWidth(), editor.cardView.getHeight(), Bitmap.Config.ARGB_8888);
                    editor.cardView.draw(new Canvas(bitmap));
                    String path = PathUtils.saveBitmap(activity, bitmap, ExportTask.SNAPSHOT_FOLDER);
                    if (path != null) {
                        thumbnail = PathUtils.toFileUrl(path);
                    }
                }
            } catch (Throwable th) {
                th.printStackTrace();
            }
            // The save runs before finish() and also without a thumbnail.
            editor.saveTemplate(thumbnail);
            if (activity != null) {
                activity.finish();
            }
        } else if (which == DialogInterface.BUTTON_NEGATIVE) {
            if (activity != null) {
                activity.finish();
            }
        }
    }

    @Override
    public void onOptionSelected(DialogInterface dialog, int position) {
        if (kind != 2) {
            return;
        }
        Activity activity = editor.activity;
        if (activity == null) {
            return;
        }
        try {
            if (position == 0) {
                // The name is the current time in milliseconds plus ".jpg", in the folder
                // PathUtils gives for "Camera".
                File file = new File(PathUtils.getFolder(activity, "Camera"), System.currentTimeMillis() + ".jpg");
                // Kept on the editor so the handler for result 4222 knows where the photo was
                // written, since the camera writes to EXTRA_OUTPUT.
                editor.outputPath = file.getAbsolutePath();
                Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
                intent.putExtra(MediaStore.EXTRA_OUTPUT, android.net.Uri.fromFile(file));
                // Any failure to start the camera, such as no app handling the intent, is caught
                // below and only logged.
                activity.startActivityForResult(intent, 4222);
            } else if (position == 1) {
                Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
                intent.setType("image/*");
                activity.startActivityForResult(intent, 3111);
            }
        } catch (Throwable th) {
            th.printStackTrace();
        }
    }

    @Override
    public void onLayerClick(int position, StickerItem sticker) {
        // Null stickers and a missing sticker view are ignored; otherwise the sticker view and
        // editor.selectedItem are set together, so both name the same sticker.
        if (kind == 1 && editor.stickerView != null && sticker != null) {
            editor.stickerView.setCurrentSticker(sticker.id);
            editor.selectedItem = sticker;
        }
    }

    @Override
    public void onStickerAdded(StickerItem sticker) {
        StickerEvents.dispatch(editor, 2, StickerEvents.ADDED, sticker);
    }

    @Override
    public void onStickerClicked(StickerItem sticker) {
        StickerEvents.dispatch(editor, 2, StickerEvents.CLICKED, sticker);
    }

    @Override
    public void onStickerDeleted(StickerItem sticker) {
        StickerEvents.dispatch(editor, 2, StickerEvents.DELETED, sticker);
    }

    @Override
    public void onStickerDragFinished(StickerItem sticker) {
        // Drag, zoom and flip all report CHANGED, and touch-down reports CLICKED like a tap, so
        // the receiver cannot tell these gestures apart.
        StickerEvents.dispatch(editor, 2, StickerEvents.CHANGED, sticker);
    }

    @Override
    public void onStickerTouchedDown(StickerItem sticker) {
        StickerEvents.dispatch(editor, 2, StickerEvents.CLICKED, sticker);
    }

    @Override
    public void onStickerZoomFinished(StickerItem sticker) {
        StickerEvents.dispatch(editor, 2, StickerEvents.CHANGED, sticker);
    }

    @Override
    public void onStickerFlipped(StickerItem sticker) {
        StickerEvents.dispatch(editor, 2, StickerEvents.CHANGED, sticker);
    }

    @Override
    public void onStickerDoubleTapped(StickerItem sticker) {
        StickerEvents.dispatch(editor, 2, StickerEvents.DOUBLE_TAPPED, sticker);
    }
}
