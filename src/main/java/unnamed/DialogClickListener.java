package unnamed;

import android.content.DialogInterface;
import android.os.Build;
import android.view.View;
import android.widget.RelativeLayout;

import com.ui.videcrop.VideoCropActivity;

import java.io.File;

/**
 * type decides the action and the kind of target expected: 1 takes a VideoCropActivity, 0 a
 * DownloadEntry, and any other value a path String. A mismatched target throws ClassCastException.
 * As a View click listener with a VideoEditorFragment target it handles the watermark dialogs'
 * buttons: 0-2 and 3-5 (the two remove-watermark dialogs) close, purchase, keep the watermark;
 * 6 close and 7 purchase of the move-watermark dialog, 8-12 put the watermark top left, top right,
 * bottom left, bottom right or in the centre.
 */
public final class DialogClickListener implements DialogInterface.OnClickListener, View.OnClickListener {
    public final int type;
    public final Object target;

    public DialogClickListener(Object target, int type) {
        this.type = type;
        this.target = target;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        Object target = this.target;
        switch (this.type) {
            case 1:
                dialog.dismiss();
                PermissionHelper.hideProgress();
                VideoCropActivity activity = (VideoCropActivity) target;
                activity.paused = false;
                String outputPath = activity.outputPath;
                if (outputPath != null) {
                    File file = new File(outputPath.replace("file://", ""));
                    if (file.exists() && file.isFile()) {
                        file.delete();
                    }
                }
                break;
            case 0:
                // This branch leaves the dialog open.
                DeviceUtils.refresh();
                int downloadId = ((DownloadEntry) target).downloadId;
                SessionManager sessionManager = SessionManager.getInstance();
                // An id with no entry in the map gives null, and that null is passed to remove.
                sessionManager.remove((DownloadTask) sessionManager.tasks.get(downloadId));
                break;
            default:
                dialog.dismiss();
                PermissionHelper.hideProgress();
                PathUtils.removePath((String) target);
                break;
        }
    }

    @Override
    public void onClick(View view) {
        if (!(target instanceof VideoEditorFragment)) {
            return;
        }
        VideoEditorFragment editor = (VideoEditorFragment) target;
        switch (type) {
            case 0:
            case 3:
            case 6:
                closeDialog(editor);
                editor.exporting = false;
                break;
            case 1:
            case 4:
            case 7:
                closeDialog(editor);
                editor.startSignup();
                break;
            case 2:
            case 5:
                // Keep the watermark: the export goes on with it.
                closeDialog(editor);
                if (editor.selectedTab == 2 || editor.selectedTab == 1) {
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                        editor.handleModeAction();
                    } else {
                        editor.requestStoragePermissions();
                    }
                }
                break;
            case 8:
            case 9:
            case 10:
            case 11:
            case 12:
                closeDialog(editor);
                moveWatermark(editor, type);
                break;
            default:
                break;
        }
    }

    private static void closeDialog(VideoEditorFragment editor) {
        editor.dialogShowing = false;
        if (editor.activeDialog != null && editor.activeDialog.isShowing()) {
            editor.activeDialog.dismiss();
        }
    }

    /** Places the watermark over a corner (8-11) or the centre (12) of the card. */
    private static void moveWatermark(VideoEditorFragment editor, int position) {
        View watermark = editor.bottomLayout;
        if (watermark == null || !(watermark.getLayoutParams() instanceof RelativeLayout.LayoutParams)) {
            return;
        }
        RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams) watermark.getLayoutParams();
        int card = com.admaker.videoeditor.R.id.layoutFHostFront;
        lp.removeRule(RelativeLayout.ALIGN_TOP);
        lp.removeRule(RelativeLayout.ALIGN_BOTTOM);
        lp.removeRule(RelativeLayout.ALIGN_START);
        lp.removeRule(RelativeLayout.ALIGN_END);
        lp.removeRule(RelativeLayout.CENTER_IN_PARENT);
        if (position == 12) {
            lp.addRule(RelativeLayout.CENTER_IN_PARENT);
        } else {
            lp.addRule(position == 8 || position == 9 ? RelativeLayout.ALIGN_TOP : RelativeLayout.ALIGN_BOTTOM, card);
            lp.addRule(position == 8 || position == 10 ? RelativeLayout.ALIGN_START : RelativeLayout.ALIGN_END, card);
        }
        watermark.setLayoutParams(lp);
    }
}
