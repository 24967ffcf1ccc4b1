/*
 * Static helpers of the download module: a once-set initialized flag, Android log wrappers per
 * level, and a builder step. create or download makes a Request that only holds the URL, folder
 * and file name. build() turns it into a DownloadTask, so nothing downloads before that call.
 * Companion gives the cancel-by-id entry point.
 */
package unnamed;

import android.util.Log;

/**
 * The app's file download module: set up at start-up, and its log helpers.
 */
public final class FileDownloader {
    /**
     * Only ever set to true, by init.
     */
    public static boolean initialized;

    /**
     * Sets the module up once.
     */
    public static synchronized void init() {
        // Synchronized, so concurrent calls only set the same flag; repeating it changes nothing.
        initialized = true;
    }

    public static void log(String tag, String message) {
        Log.i(tag, message);
    }

    public static void debug(String tag, String message) {
        Log.d(tag, message);
    }

    public static void logDebug(String tag, String message) {
        Log.d(tag, message);
    }

    public static void error(String tag, String message) {
        Log.e(tag, message);
    }

    /**
     * A download of the URL into the folder under the file name; build() gives the task.
     */
    public static Request create(String url, String dirPath, String fileName) {
        return new Request(url, dirPath, fileName);
    }

    public static Request download(String url, String dirPath, String fileName) {
        // Same as create.
        return create(url, dirPath, fileName);
    }

    public static final Companion companion = new Companion();

    /**
     * Cancelling a download by its id.
     */
    public static final class Companion {
        public Companion getInstance() {
            // The one Companion held in companion.
            return this;
        }

        /** No download here is given an id (each is cancelled through its task), so none to cancel. */
        public void cancel(int id) {
        }
    }

    /**
     * A download not yet made into a task.
     */
    public static final class Request {
        public final String url;
        public final String dirPath;
        public final String fileName;

        Request(String url, String dirPath, String fileName) {
            this.url = url;
            this.dirPath = dirPath;
            this.fileName = fileName;
        }

        public DownloadTask build() {
            // Each call makes a new DownloadTask, so one Request can give several tasks.
            return new DownloadTask(url, dirPath, fileName);
        }
    }
}
