/*
 * Converts an activity result into image files. The intent's URIs are gathered on the calling
 * thread, then copied on a daemon worker thread, and the collected paths are delivered through
 * runOnUiThread to callback. For a camera shot where no URI produced a file, the file at
 * outputPath is used if it exists. outputPath is read on the worker and callback on the main
 * thread, so both are read after handleResult returns, not when it is called.
 */
package unnamed;

import android.app.Activity;
import android.content.ClipData;
import android.content.Intent;
import android.net.Uri;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;

/**
 * Turns the result of an image intent into image files and hands their paths to its callback on
 * the main thread. Type 1: a pick from the gallery (each picked URI is copied into the cache
 * folder); type 0: a camera shot written to outputPath.
 */
public class ImagePicker {
    public final Activity activity;
    public final int type;
    public ImagePickListener callback;
    /** The file a camera shot (type 0) was asked to write. */
    public String outputPath;

    public ImagePicker(Activity activity, int type) {
        this.activity = activity;
        this.type = type;
    }

    /** Reads the picked URIs of the result intent and reports the files, off the main thread. */
    public void handleResult(Intent data) {
        // The intent is read synchronously here; only the copying runs on the worker.
        final ArrayList<Uri> uris = pickedUris(data);
        Thread thread = new Thread(() -> {
            final ArrayList<String> paths = new ArrayList<>();
            for (Uri uri : uris) {
                String path = copyToCache(uri);
                if (path != null) {
                    paths.add(path);
                }
            }
            if (paths.isEmpty() && type == 0 && outputPath != null && new File(outputPath.replace("file://", "")).isFile()) {
                paths.add(outputPath.replace("file://", ""));
            }
            // The result is posted to the main thread even when paths is empty; a null callback
            // drops it silently.
            activity.runOnUiThread(() -> {
                if (callback != null) {
                    callback.onImagesPicked(paths);
                }
            });
        }, "ImagePicker");
        // As a daemon thread, the copy does not keep the process alive once other non-daemon
        // threads end.
        thread.setDaemon(true);
        thread.start();
    }

    private String copyToCache(Uri uri) {
        // The MIME type picks the extension: a type ending in png gives png, and any other type,
        // including a null one, gives jpg.
        String type = activity.getContentResolver().getType(uri);
        return copyToCache(activity, uri, type != null && type.endsWith("png") ? "png" : "jpg");
    }

    /** The URIs of a pick result: several through its ClipData, else its data. */
    static ArrayList<Uri> pickedUris(Intent data) {
        ArrayList<Uri> uris = new ArrayList<>();
        if (data != null) {
            ClipData clipData = data.getClipData();
            if (clipData != null) {
                // Every non-null item URI is kept in order; when ClipData is present, getData is
                // not consulted at all.
                for (int i = 0; i < clipData.getItemCount(); i++) {
                    if (clipData.getItemAt(i).getUri() != null) {
                        uris.add(clipData.getItemAt(i).getUri());
                    }
                }
            } else if (data.getData() != null) {
                uris.add(data.getData());
            }
        }
        return uris;
    }

    /**
     * The path of the picked content: a file URI's own path, else a copy in the cache folder named
     * picked_TIME.EXTENSION; null when it cannot be read.
     */
    static String copyToCache(Activity activity, Uri uri, String extension) {
        try {
            // File URIs are not copied; their own path is returned, so that file stays where it
            // is, outside the cache folder.
            if ("file".equals(uri.getScheme()) && uri.getPath() != null) {
                return uri.getPath();
            }
            File out = new File(activity.getCacheDir(), "picked_" + System.currentTimeMillis() + "." + extension);
            try (InputStream in = activity.getContentResolver().openInputStream(uri);
                 OutputStream os = new FileOutputStream(out)) {
                // The output file was already opened by the resource list above, so a null stream
                // returns null and leaves an empty file behind in the cache folder.
                if (in == null) {
                    return null;
                }
                byte[] buffer = new byte[8192];
                int n;
                // The content is copied in 8192-byte chunks until read reports no more bytes.
                while ((n = in.read(buffer)) > 0) {
                    os.write(buffer, 0, n);
                }
            }
            return out.getAbsolutePath();
        } catch (Throwable th) {
            th.printStackTrace();
            return null;
        }
    }
}
