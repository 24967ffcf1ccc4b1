/*
 * Downloads a URL on a new daemon thread into a file named after the URL's last path segment. The
 * bytes go to a ".part" file first, which is renamed once the copy is complete. A non-empty file
 * already at that name is reused without any network access. Whatever happens, the listener is
 * called once on the activity's UI thread with the absolute path, or with null on any failure.
 */
package unnamed;

import android.app.Activity;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * Copies a file (image, video) of the content server into a local folder off the main thread, and
 * reports the local path (null on failure) on the main thread. A file already there is reused.
 */
public final class ImageDownloader {
    /** Hears the end of a download. */
    public interface Listener {
        void onDownloaded(String localPath);
    }

    private ImageDownloader() {
    }

    public static void download(final Activity activity, final String url, final File folder, final Listener listener) {
        Thread thread = new Thread(() -> {
            String path = null;
            try {
                // Example: ".../a/b.jpg" gives "b.jpg". A URL ending in "/" gets a timestamp name
                // instead, which never matches an earlier file, so that case is always downloaded
                // again.
                String name = url.substring(url.lastIndexOf('/') + 1);
                if (name.isEmpty()) {
                    name = System.currentTimeMillis() + ".png";
                }
                // The result is ignored; if the folder can't be made, opening the output stream
                // fails and is caught below.
                folder.mkdirs();
                File out = new File(folder, name);
                // An empty file counts as missing, so a zero-byte file left from an earlier
                // attempt is downloaded again.
                if (!out.isFile() || out.length() == 0) {
                    HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
                    connection.setConnectTimeout(ApiEndpoints.TIMEOUT);
                    connection.setReadTimeout(ApiEndpoints.TIMEOUT);
                    // Writing into a separate file means the final name only appears once the
                    // whole copy has finished.
                    File part = new File(folder, name + ".part");
                    // getInputStream throws for HTTP error statuses, so a 404 ends in the catch
                    // block and the listener gets null.
                    try (InputStream in = connection.getInputStream(); OutputStream os = new FileOutputStream(part)) {
                        byte[] buffer = new byte[8192];
                        int n;
                        while ((n = in.read(buffer)) > 0) {
                            os.write(buffer, 0, n);
                        }
                    } finally {
                        connection.disconnect();
                    }
                    // renameTo reports failure with false rather than an exception. Throwing here
                    // makes that case end with a null path as well.
                    if (!part.renameTo(out)) {
                        throw new java.io.IOException("cannot move " + part);
                    }
                }
                path = out.getAbsolutePath();
            } catch (Throwable th) {
                th.printStackTrace();
            }
            final String result = path;
            // The listener always runs exactly once on the UI thread, whether the download
            // succeeded or failed.
            activity.runOnUiThread(() -> listener.onDownloaded(result));
        }, "ImageDownloader");
        // A daemon thread, so an unfinished download never keeps the process alive.
        thread.setDaemon(true);
        thread.start();
    }
}
