/*
 * Logs the start and the cancel of a download under one tag, with the kind number in each line so
 * the instance that logged it can be told apart.
 */
package unnamed;

import android.util.Log;

/**
 * Logs a DownloadTask's start (kind 21), progress (20) and cancel (19).
 */
public final class CodedListener implements DownloadTask.StartListener, DownloadTask.ProgressListener,
        DownloadTask.CancelListener {
    public final int kind;

    public CodedListener(int kind) {
        this.kind = kind;
    }

    @Override
    public void onStart() {
        Log.i("CodedListener", "download started (" + kind + ")");
    }

    @Override
    public void onProgress(long downloadedBytes, long totalBytes) {
    }

    @Override
    public void onCancel() {
        Log.i("CodedListener", "download cancelled (" + kind + ")");
    }
}
