/*
 * Downloads one URL into dirPath/fileName. start runs on the caller's thread, fires the start
 * listener at once and hands the transfer to a daemon thread, which writes a .part file and
 * renames it when complete. Every later report is posted to the main looper, so listeners and the
 * callback run on the UI thread in posting order. Listeners must be set before start, and those
 * read inside posted tasks are read when each task runs.
 */
package unnamed;

import android.os.Handler;
import android.os.Looper;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * A running download that can be cancelled: fetches one URL into a file of a folder on a
 * background thread and reports start, progress, cancel and the result on the main thread.
 */
public class DownloadTask {
    /**
     * Volatile so a cancel from the main thread is seen by the download thread at its next chunk.
     */
    public volatile boolean cancelled;

    /** Hears that the download started. */
    public interface StartListener {
        void onStart();
    }

    /** Hears the bytes written so far and the total (-1 when unknown). */
    public interface ProgressListener {
        void onProgress(long downloadedBytes, long totalBytes);
    }

    /** Hears that the download was cancelled. */
    public interface CancelListener {
        void onCancel();
    }

    /** Hears that the download failed. */
    public interface ErrorListener {
        void onError(String message);
    }

    public final String url;
    public final String dirPath;
    public final String fileName;
    public StartListener onStartListener;
    public ProgressListener onProgressListener;
    public CancelListener onCancelListener;
    public ErrorListener onErrorListener;
    public DownloadCallback callback;
    /**
     * Bound to the main looper, so every post lands on the UI thread whatever thread built the
     * task.
     */
    private final Handler mainHandler = new Handler(Looper.getMainLooper());

    public DownloadTask(String url, String dirPath, String fileName) {
        this.url = url;
        this.dirPath = dirPath;
        this.fileName = fileName;
    }

    /**
     * Only raises the flag; the worker stops after its current read, deletes the .part file and
     * reports onCancel instead of the callback. A cancel after the check that follows the loop is
     * not seen, and the download completes.
     */
    public void cancelDownload() {
        cancelled = true;
    }

    /**
     * Starts the download; the callback hears its end.
     */
    public void start(DownloadCallback callback) {
        this.callback = callback;
        if (onStartListener != null) {
            onStartListener.onStart();
        }
        // Daemon, so a running download never holds up the VM's shutdown.
        Thread thread = new Thread(this::download, "DownloadTask");
        thread.setDaemon(true);
        thread.start();
    }

    private void download() {
        File folder = new File(dirPath);
        File target = new File(folder, fileName);
        // Bytes go to name.part first, e.g. clip.mp4 is written as clip.mp4.part, so a file only
        // appears under the target name once complete.
        File part = new File(folder, fileName + ".part");
        HttpURLConnection connection = null;
        try {
            // The result of mkdirs is not checked; a missing folder shows up as FileOutputStream
            // failing, which goes to the catch below.
            folder.mkdirs();
            connection = (HttpURLConnection) new URL(url).openConnection();
            connection.setConnectTimeout(30000);
            connection.setReadTimeout(60000);
            int code = connection.getResponseCode();
            // Any status outside 200 to 299, e.g. 404 or a redirect not followed, becomes an
            // IOException and goes down the error path.
            if (code < 200 || code >= 300) {
                throw new java.io.IOException("HTTP " + code + " for " + url);
            }
            // -1 when the server sends no length; passed to onProgress unchanged.
            long total = connection.getContentLengthLong();
            long done = 0;
            try (InputStream in = connection.getInputStream(); OutputStream out = new FileOutputStream(part)) {
                byte[] buffer = new byte[16384];
                int read;
                while ((read = in.read(buffer)) != -1) {
                    // Checked after each read and before writing, so the chunk just read is
                    // dropped; the try-with-resources then closes both streams.
                    if (cancelled) {
                        break;
                    }
                    out.write(buffer, 0, read);
                    done += read;
                    // Copied into an effectively final local because the lambda runs later while
                    // done keeps growing.
                    final long now = done;
                    if (onProgressListener != null) {
                        // Reads return at most 16384 bytes, so a 1 MB file queues at least 64
                        // progress posts.
                        mainHandler.post(() -> onProgressListener.onProgress(now, total));
                    }
                }
            }
            // Checked again outside the stream block, so the partial file is deleted and the
            // callback skipped even when the cancel came during the last read.
            if (cancelled) {
                part.delete();
                mainHandler.post(() -> {
                    if (onCancelListener != null) {
                        onCancelListener.onCancel();
                    }
                });
                return;
            }
            // An old file of the same name is removed first, so the rename does not meet an
            // existing file.
            if (target.exists()) {
                target.delete();
            }
            // A failed rename becomes an exception, which the catch below reports like any other
            // failure.
            if (!part.renameTo(target)) {
                throw new java.io.IOException("Cannot write " + target);
            }
            mainHandler.post(() -> {
                if (callback != null) {
                    callback.onDownloadComplete();
                }
            });
        } catch (Throwable th) {
            // Catching Throwable sends any failure, runtime errors too, to the error listener and
            // then the callback, after the partial file is deleted.
            part.delete();
            // String.valueOf turns a null message into the text "null" instead of passing null on.
            final String message = String.valueOf(th.getMessage());
            mainHandler.post(() -> {
                if (onErrorListener != null) {
                    onErrorListener.onError(message);
                }
                if (callback != null) {
                    callback.onError(message);
                }
            });
        } finally {
            // connection is null only when the failure came before openConnection returned, e.g. a
            // malformed URL.
            if (connection != null) {
                connection.disconnect();
            }
        }
    }
}
