package unnamed;

import android.app.Activity;
import android.content.ClipData;
import android.content.ContentResolver;
import android.content.Intent;
import android.net.Uri;
import android.webkit.MimeTypeMap;

import com.kbeanie.multipicker.api.entity.ChosenVideo;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;

/**
 * Turns the result of a video intent into picked videos, each with a readable file, and hands the
 * list to its callback, off the main thread. Type 1: a pick from the gallery (the picked URIs are
 * copied into the cache folder); type 0: a camera recording written to outputPath.
 */
public class CameraPicker {

    public final Activity activity;
    public final int type;
    public VideoPickListener callback;
    /** The file a camera recording (type 0) was asked to write. */
    public String outputPath;

    public CameraPicker(Activity activity, int type) {
        this.activity = activity;
        this.type = type;
    }

    /**
     * Reads the picked URIs of the result intent and reports them.
     */
    public void handleResult(Intent data) {
        ArrayList<Uri> uris = new ArrayList<>();
        if (data != null) {
            ClipData clipData = data.getClipData();
            if (clipData != null) {
                for (int i = 0; i < clipData.getItemCount(); i++) {
                    if (clipData.getItemAt(i).getUri() != null) {
                        uris.add(clipData.getItemAt(i).getUri());
                    }
                }
            } else if (data.getData() != null) {
                uris.add(data.getData());
            }
        }
        Thread thread = new Thread(() -> {
            ArrayList<ChosenVideo> picked = new ArrayList<>();
            for (Uri uri : uris) {
                ChosenVideo video = toChosenVideo(uri);
                if (video != null) {
                    picked.add(video);
                }
            }
            if (picked.isEmpty() && type == 0 && outputPath != null && new File(outputPath).isFile()) {
                ChosenVideo video = new ChosenVideo();
                video.setQueryUri(Uri.fromFile(new File(outputPath)).toString());
                video.setOriginalPath(outputPath);
                video.setMimeType("video/mp4");
                picked.add(video);
            }
            if (callback != null) {
                callback.onMediaPicked(picked);
            }
        }, "CameraPicker");
        thread.setDaemon(true);
        thread.start();
    }

    private ChosenVideo toChosenVideo(Uri uri) {
        try {
            ContentResolver resolver = activity.getContentResolver();
            String mimeType = resolver.getType(uri);
            String path;
            if ("file".equals(uri.getScheme())) {
                path = uri.getPath();
            } else {
                String extension = mimeType != null ? MimeTypeMap.getSingleton().getExtensionFromMimeType(mimeType) : null;
                File copy = new File(activity.getCacheDir(), "picked_" + System.currentTimeMillis() + "." + (extension != null ? extension : "mp4"));
                try (InputStream in = resolver.openInputStream(uri); OutputStream out = new FileOutputStream(copy)) {
                    if (in == null) {
                        return null;
                    }
                    byte[] buffer = new byte[16384];
                    int read;
                    while ((read = in.read(buffer)) != -1) {
                        out.write(buffer, 0, read);
                    }
                }
                path = copy.getAbsolutePath();
            }
            ChosenVideo video = new ChosenVideo();
            video.setQueryUri(uri.toString());
            video.setOriginalPath(path);
            video.setMimeType(mimeType);
            return video;
        } catch (Throwable th) {
            th.printStackTrace();
            return null;
        }
    }
}
