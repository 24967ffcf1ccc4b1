/*
 * Spreads editor work over four callback roles, all reaching into the VideoEditorFragment in
 * editor: its activity, fields and methods. The option and picker callbacks need editor.activity
 * and return early when it is null. The statistics callback updates the dialog views directly, so
 * it must be delivered on a thread that may touch them. Sticker events all go to
 * StickerEvents.dispatch with 1, touch-down sharing CLICKED and drag, zoom and flip sharing
 * CHANGED.
 */
package unnamed;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.provider.MediaStore;

import com.arthenica.mobileffmpeg.StatisticsCallback;
import com.kbeanie.multipicker.api.entity.ChosenVideo;

import java.io.File;
import java.util.List;

/**
 * The editor's listener for: the sticker layer's sticker events; the video options dialog
 * (Capture Video opens the camera, result 6444; Gallery the video picker, result 5333); the
 * videos a VideoPicker picked (the first goes to onVideoPicked on the main thread); and the
 * progress lines of the running export (time= against the video length gives the percentage
 * shown in the progress dialog and the notification).
 */
public final class ExportCallback implements OnStickerOperationListener, OptionSelectListener, VideoPickListener, StatisticsCallback {
    public final VideoEditorFragment editor;

    public ExportCallback(VideoEditorFragment editor) {
        this.editor = editor;
    }

    @Override
    public void onOptionSelected(DialogInterface dialog, int position) {
        Activity activity = editor.activity;
        if (activity == null) {
            return;
        }
        try {
            if (position == 0) {
                // Named from System.currentTimeMillis with ".mp4"; its absolute path is kept in
                // outputPath before the camera starts.
                File file = new File(PathUtils.getFolder(activity, "Camera"), System.currentTimeMillis() + ".mp4");
                editor.outputPath = file.getAbsolutePath();
                Intent intent = new Intent(MediaStore.ACTION_VIDEO_CAPTURE);
                intent.putExtra(MediaStore.EXTRA_OUTPUT, android.net.Uri.fromFile(file));
                // The request codes, 6444 for capture and 5333 for gallery, come back with the
                // result to the activity's onActivityResult.
                activity.startActivityForResult(intent, 6444);
            } else if (position == 1) {
                Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
                intent.setType("video/*");
                activity.startActivityForResult(intent, 5333);
            }
        } catch (Throwable th) {
            th.printStackTrace();
        }
    }

    @Override
    public void onMediaPicked(List list) {
        Activity activity = editor.activity;
        if (activity == null) {
            return;
        }
        String path = null;
        // Only the first item counts, and only if it is a ChosenVideo; a null or empty list yields
        // no path.
        if (list != null && !list.isEmpty() && list.get(0) instanceof ChosenVideo) {
            path = ((ChosenVideo) list.get(0)).getOriginalPath();
        }
        final String picked = path;
        // Posted to the UI thread before touching the editor; with no path the progress dialog is
        // hidden instead.
        activity.runOnUiThread(() -> {
            if (picked != null) {
                editor.onVideoPicked(picked);
            } else {
                editor.hideProgressDialog();
            }
        });
    }

    @Override
    public void onStatistics(String line) {
        // The line is measured against the length in milliseconds, e.g. durationSeconds 12.5 gives
        // 12500, and the result is capped at 100.
        int percent = Math.min(100, ReverseVideoFragment.calculateProgress(line, (long) (editor.durationSeconds * 1000)));
        // Zero or negative results, e.g. lines with no usable time, are dropped and leave the
        // shown progress as it was.
        if (percent <= 0) {
            return;
        }
        // exportStep keeps the last percentage on the editor.
        editor.exportStep = percent;
        if (editor.exportProgress != null) {
            editor.exportProgress.setProgress(percent);
        }
        if (editor.percentText != null) {
            editor.percentText.setText(percent + "%");
        }
        if (editor.notificationManager != null && editor.notificationBuilder != null) {
            // Notification errors are printed and do not stop the dialog's progress from updating.
            try {
                editor.notificationBuilder.setProgress(100, percent, false);
                // Posting again with the same exportNotificationId updates the one notification in
                // place instead of adding new ones.
                editor.notificationManager.notify(editor.exportNotificationId, editor.notificationBuilder.build());
            } catch (Throwable th) {
                th.printStackTrace();
            }
        }
    }

    @Override
    public void onStickerAdded(StickerItem sticker) {
        StickerEvents.dispatch(editor, 1, StickerEvents.ADDED, sticker);
    }

    @Override
    public void onStickerClicked(StickerItem sticker) {
        StickerEvents.dispatch(editor, 1, StickerEvents.CLICKED, sticker);
    }

    @Override
    public void onStickerDeleted(StickerItem sticker) {
        StickerEvents.dispatch(editor, 1, StickerEvents.DELETED, sticker);
    }

    @Override
    public void onStickerDragFinished(StickerItem sticker) {
        StickerEvents.dispatch(editor, 1, StickerEvents.CHANGED, sticker);
    }

    @Override
    public void onStickerTouchedDown(StickerItem sticker) {
        // A touch-down is reported as CLICKED, the same event as a click.
        StickerEvents.dispatch(editor, 1, StickerEvents.CLICKED, sticker);
    }

    @Override
    public void onStickerZoomFinished(StickerItem sticker) {
        StickerEvents.dispatch(editor, 1, StickerEvents.CHANGED, sticker);
    }

    @Override
    public void onStickerFlipped(StickerItem sticker) {
        StickerEvents.dispatch(editor, 1, StickerEvents.CHANGED, sticker);
    }

    @Override
    public void onStickerDoubleTapped(StickerItem sticker) {
        StickerEvents.dispatch(editor, 1, StickerEvents.DOUBLE_TAPPED, sticker);
    }
}
