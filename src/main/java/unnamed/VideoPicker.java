/*
 * handleResult reads the result's URIs on the calling thread. A daemon worker then copies each one
 * into the cache through ImagePicker.copyToCache, wraps each copy in a ChosenVideo and passes the
 * list to callback. For a recording that yields no copy, the worker falls back to the file at
 * outputPath. Set callback and outputPath before calling handleResult; the callback runs on the
 * worker thread, not the main thread.
 */
package unnamed;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.webkit.MimeTypeMap;

import com.kbeanie.multipicker.api.entity.ChosenVideo;

import java.io.File;
import java.util.ArrayList;

/**
 * Turns the result of a video intent into picked videos, each with a readable file, and hands the
 * list to its callback, off the main thread. Type 1: a pick from the gallery (the picked URIs are
 * copied into the cache folder); type 0: a camera recording written to outputPath.
 */
public class VideoPicker {

    public final Activity activity;
    public final int type;
    public VideoPickListener callback;
    /** The file a camera recording (type 0) was asked to write. */
    public String outputPath;

    public VideoPicker(Activity activity, int type) {
        this.activity = activity;
        this.type = type;
    }

    /**
     * Reads the picked URIs of the result intent and reports them.
     */
    public void handleResult(Intent data) {
        // Read before the thread starts, so the worker never touches the intent.
        ArrayList<Uri> uris = ImagePicker.pickedUris(data);
        Thread thread = new Thread(() -> {
            ArrayList<ChosenVideo> picked = new ArrayList<>();
            for (Uri uri : uris) {
                ChosenVideo video = toChosenVideo(uri);
                if (video != null) {
                    picked.add(video);
                }
            }
            // The fallback applies only to type 0 when nothing was copied: a camera that returns
            // no URI but wrote outputPath still yields one video. A type 1 pick with nothing
            // copied reports an empty list.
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
        }, "VideoPicker");
        // A daemon thread, so a copy still running does not keep the process alive.
        thread.setDaemon(true);
        thread.start();
    }

    private ChosenVideo toChosenVideo(Uri uri) {
        String mimeType = activity.getContentResolver().getType(uri);
        String extension = mimeType != null ? MimeTypeMap.getSingleton().getExtensionFromMimeType(mimeType) : null;
        // Uses the mp4 extension when the resolver gives no MIME type or the type has no known
        // extension.
        String path = ImagePicker.copyToCache(activity, uri, extension != null ? extension : "mp4");
        if (path == null) {
            // A URI that could not be copied is left out instead of failing the whole pick.
            return null;
        }
        ChosenVideo video = new ChosenVideo();
        video.setQueryUri(uri.toString());
        video.setOriginalPath(path);
        video.setMimeType(mimeType);
        return video;
    }
}
