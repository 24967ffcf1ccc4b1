package unnamed;

import android.content.Context;
import android.graphics.Bitmap;
import android.media.MediaMetadataRetriever;
import android.media.MediaScannerConnection;
import android.net.Uri;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.Locale;

/**
 * File path helpers.
 */
public final class PathUtils {
    /**
     * Deletes the file at the path (a "file://" prefix is allowed); a missing file is ignored.
     */
    public static void removePath(String path) {
        if (path == null) {
            return;
        }
        File file = new File(path.replace("file://", ""));
        if (file.exists() && file.isFile()) {
            file.delete();
        }
    }

    /**
     * The path as a "file://" url; a path that already is one is returned as it is.
     */
    public static String formatPath(String path) {
        if (path == null || path.startsWith("file://")) {
            return path;
        }
        return "file://" + path;
    }

    /**
     * The path as a URI string: a path without a scheme gets "file://"; a URI ("file://",
     * "content://", "http://"...) is returned as it is.
     */
    public static String toUriString(String path) {
        if (path == null || path.isEmpty() || path.contains("://")) {
            return path;
        }
        return "file://" + path;
    }

    public static String toFileUrl(String path) {
        return toUriString(path);
    }

    public static String toFileUri(String path) {
        return toUriString(path);
    }

    public static String toUriPath(String path) {
        return toUriString(path);
    }

    /**
     * The plain file path: a "file://" prefix is removed.
     */
    public static String toPath(String path) {
        if (path == null) {
            return null;
        }
        return path.startsWith("file://") ? path.substring("file://".length()) : path;
    }

    public static String getPath(String path) {
        return toPath(path);
    }

    public static String resolvePath(String path) {
        return toPath(path);
    }

    public static String normalizePath(String path) {
        return toPath(path);
    }

    public static String resolveLocalPath(String path) {
        return toPath(path);
    }

    public static File getFile(String path) {
        // toPath keeps null, and new File with a null String throws NullPointerException, so
        // callers must pass a non-null path.
        return new File(toPath(path));
    }

    public static File toFile(String path) {
        return getFile(path);
    }

    /**
     * The name after the last "/", e.g. "a/b/clip.mp4" gives "clip.mp4".
     */
    public static String getFileName(String path) {
        if (path == null) {
            return "";
        }
        // lastIndexOf gives -1 when there is no "/", and the +1 then makes the whole string the
        // name; a trailing "/" gives "".
        return path.substring(path.lastIndexOf('/') + 1);
    }

    /**
     * The lower-case extension without the dot, or "" when there is none.
     */
    public static String getExtension(String path) {
        if (path == null) {
            return "";
        }
        String name = getFileName(path);
        // The dot is searched for in the name only, so a dotted folder such as "a.b/clip" gives
        // "". Locale.US keeps lower-casing independent of the device language, e.g. "CLIP.MP4"
        // gives "mp4".
        int dot = name.lastIndexOf('.');
        return dot < 0 ? "" : name.substring(dot + 1).toLowerCase(Locale.US);
    }

    public static boolean fileExists(String path) {
        return path != null && !path.isEmpty() && getFile(path).exists();
    }

    public static boolean exists(String path) {
        return fileExists(path);
    }

    public static boolean isFileExist(String path) {
        return fileExists(path);
    }

    public static boolean isFileExists(String path) {
        return fileExists(path);
    }

    public static boolean isValidFile(String path) {
        // Existence alone also accepts folders; isFile narrows the check to regular files.
        return fileExists(path) && getFile(path).isFile();
    }

    public static boolean isValidPath(String path) {
        return isValidFile(path);
    }

    public static boolean isMp4(String path) {
        return "mp4".equals(getExtension(path));
    }

    /**
     * True for the video file types the players and ffmpeg read.
     */
    public static boolean isVideoFile(String path) {
        String extension = getExtension(path);
        // Only the lower-cased extension is matched, never the content, so "CLIP.MOV" passes, and
        // so does any file renamed to ".mp4".
        return extension.equals("mp4") || extension.equals("mov") || extension.equals("3gp") || extension.equals("mkv")
                || extension.equals("webm") || extension.equals("m4v");
    }

    /**
     * An existing video file of a supported type.
     */
    public static boolean isSupportedPath(String path) {
        return isValidFile(path) && isVideoFile(path);
    }

    public static boolean deleteFile(String path) {
        // Gives false for null, and for a missing file because File.delete reports failure then.
        return path != null && getFile(path).delete();
    }

    /**
     * A new file name: the prefix and the current time, e.g. "trim_video_1717152000000".
     */
    public static String createFileName(String prefix) {
        // The resolution is milliseconds, so two names made in the same millisecond with the same
        // prefix are equal.
        return prefix + "_" + System.currentTimeMillis();
    }

    public static String createUniqueName(String prefix) {
        return createFileName(prefix);
    }

    public static String getUniqueFileName(String prefix) {
        return createFileName(prefix);
    }

    public static String buildFileName(String prefix) {
        return createFileName(prefix);
    }

    /**
     * The duration of the media in milliseconds, 0 when it cannot be read.
     */
    public static long getDuration(Context context, Uri uri) {
        MediaMetadataRetriever retriever = new MediaMetadataRetriever();
        // METADATA_KEY_DURATION comes back as a decimal string of milliseconds. A failing
        // setDataSource and a non-numeric value (NumberFormatException is a RuntimeException) both
        // end as 0.
        try {
            retriever.setDataSource(context, uri);
            String duration = retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION);
            return duration == null ? 0L : Long.parseLong(duration);
        } catch (RuntimeException e) {
            e.printStackTrace();
            return 0L;
        } finally {
            // release runs on every path, the early returns included. Its own failure is only
            // printed, so it cannot replace the result.
            try {
                retriever.release();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    public static long getDuration(Context context, File file) {
        return getDuration(context, Uri.fromFile(file));
    }

    /**
     * The duration of the media file in milliseconds as text ("0" when it cannot be read).
     */
    public static String getDuration(File file) {
        MediaMetadataRetriever retriever = new MediaMetadataRetriever();
        try {
            // Unlike the Uri overload, this reads by file path and returns the raw text, so
            // callers parse it themselves.
            retriever.setDataSource(file.getAbsolutePath());
            String duration = retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION);
            return duration == null ? "0" : duration;
        } catch (RuntimeException e) {
            e.printStackTrace();
            return "0";
        } finally {
            try {
                retriever.release();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    public static long getVideoDuration(Context context, Uri uri) {
        return getDuration(context, uri);
    }

    public static long getVideoDuration(Context context, File file) {
        return getDuration(context, file);
    }

    public static long getDurationFromUri(Context context, Uri uri) {
        return getDuration(context, uri);
    }

    public static long getMediaDuration(Context context, Uri uri) {
        return getDuration(context, uri);
    }

    public static long getDurationMs(Context context, Uri uri) {
        return getDuration(context, uri);
    }

    /**
     * The folder under the app's files folder, made when missing.
     */
    public static File getDirectory(Context context, String folderName) {
        File directory = new File(context.getFilesDir(), folderName);
        // The result of mkdirs is ignored. An existing folder is fine, and a failure only shows
        // later, when something is written into the folder.
        directory.mkdirs();
        return directory;
    }

    public static String getFolder(Context context, String folderName) {
        return getDirectory(context, folderName).getAbsolutePath();
    }

    /**
     * The app's output folder (named after the app) under its files folder.
     */
    public static String getOutputDir(Context context, String appName) {
        return getFolder(context, appName);
    }

    /**
     * A path for the file in the app's output folder.
     */
    public static String createFilePath(Context context, String fileName, String appName) {
        // E.g. appName "Ads" and "out.mp4" give "<filesDir>/Ads/out.mp4"; the folder is made along
        // the way.
        return getOutputDir(context, appName) + File.separator + fileName;
    }

    /**
     * Where an offline template keeps the file: the app's output folder.
     */
    public static String getOfflineFilePath(Context context, String path, String appName) {
        // Only the last segment of the given path is kept, so any source path maps to a file of
        // the same name in the output folder.
        return createFilePath(context, getFileName(path), appName);
    }

    /**
     * Writes the bitmap as a PNG named by the current time into the folder (under the app's files
     * folder) and returns its path, or null when it cannot be written.
     */
    public static String saveBitmap(Context context, Bitmap bitmap, String folderName) {
        // The name is the current time in milliseconds, so two saves in the same millisecond into
        // one folder write the same file.
        return saveBitmap(context, bitmap, folderName, String.valueOf(System.currentTimeMillis()), Bitmap.CompressFormat.PNG);
    }

    /**
     * Lets the media store index the new file (through the application context), so galleries
     * show it.
     */
    public static void notifyFileReady(String path) {
        // The context is taken from DeviceUtils.contextReference, whose get() may give null. With
        // no context or no path, nothing is scanned.
        Context context = DeviceUtils.contextReference != null ? DeviceUtils.contextReference.get() : null;
        if (context != null && path != null) {
            MediaScannerConnection.scanFile(context, new String[]{toPath(path)}, null, null);
        }
    }

    /** The path of a folder under the app's storage (made when missing); the same as getFolder. */
    public static String getFolderPath(Context context, String folderName) {
        return getFolder(context, folderName);
    }

    /** Writes a bitmap as name + extension of the format into a folder; its path, or null. */
    public static String saveBitmap(Context context, Bitmap bitmap, String folderName, String fileName, Bitmap.CompressFormat format) {
        // Any format other than PNG and JPEG gets ".webp"; e.g. JPEG and "thumb" give "thumb.jpg".
        String ext = format == Bitmap.CompressFormat.PNG ? ".png" : format == Bitmap.CompressFormat.JPEG ? ".jpg" : ".webp";
        File file = new File(getDirectory(context, folderName), fileName + ext);
        try (FileOutputStream out = new FileOutputStream(file)) {
            // Quality 100 is the top setting, and PNG, being lossless, ignores it. The path is
            // returned whenever no IOException occurs; the boolean from compress does not affect
            // it.
            bitmap.compress(format, 100, out);
            return file.getAbsolutePath();
        } catch (IOException e) {
            e.printStackTrace();
            return null;
        }
    }
}
