/*
 * Callback interface that receives the file path of the picked or recorded video.
 */
package unnamed;

/**
 * Told the path of a video picked or recorded for the editor's background.
 */
public interface MediaCallback {
    void onVideoPicked(String path);
}
