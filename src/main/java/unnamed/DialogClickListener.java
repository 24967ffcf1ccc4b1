package unnamed;

import android.content.DialogInterface;

import com.ui.videcrop.VideoCropActivity;

import java.io.File;
import java.util.concurrent.ConcurrentHashMap;

/**
 * type decides the action and the kind of target expected: 1 takes a VideoCropActivity, 0 a
 * DownloadEntry, and any other value a path String. A mismatched target throws ClassCastException.
 */
public final class DialogClickListener implements DialogInterface.OnClickListener {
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
                VideoCropActivity m = (VideoCropActivity) target;
                m.paused = false;
                String outputPath = m.outputPath;
                int defaultValue = Constants.DEFAULT_VALUE;
                if (outputPath != null) {
                    File file = new File(outputPath.replace("file://", ""));
                    if (file.exists() && file.isFile()) {
                        file.toString();
                        file.delete();
                    }
                }
                break;
            case 0:
                // This branch leaves the dialog open.
                DeviceUtils.refresh();
                int id2 = ((DownloadEntry) target).downloadId;
                SessionManager sessionManager = SessionManager.getInstance();
                // An id with no entry in the map gives null, and that null is passed to remove.
                sessionManager.remove((DownloadTask) ((ConcurrentHashMap) sessionManager.tasks).get(id2));
                break;
            default:
                dialog.dismiss();
                PermissionHelper.hideProgress();
                PathUtils.removePath((String) target);
                break;
        }
    }
}
