/*
 * Static wrappers over mobile-ffmpeg's asynchronous execute and cancel, plus three public fields
 * for the activity and context used around the settings page. No method here reads those fields.
 */
package unnamed;

import android.app.Activity;

/**
 * Runs the video tools' ffmpeg commands and holds the screen a permission prompt opens the settings from.
 */
public class PermissionHelper {
    public Activity activity;
    /** The context whose package the settings page is opened for. */
    public android.content.Context context;
    /** The activity the settings page is started from, so the result comes back to it. */
    public Activity host;

    /**
     * Runs one ffmpeg command in the background; the return code reaches the callback on the main
     * thread.
     */
    public static void execute(String[] command, ExecuteCallback callback) {
        // Returns at once. The command is passed as an argument array, so no shell quoting
        // applies, and the execution id that executeAsync returns is dropped.
        com.arthenica.mobileffmpeg.FFmpeg.executeAsync(command, callback);
    }

    /**
     * Stops the ffmpeg command that is running, as when the user cancels a trim or crop.
     */
    public static void hideProgress() {
        // Touches no view; cancel without an id only stops the ffmpeg execution that is running,
        // whichever screen started it.
        com.arthenica.mobileffmpeg.FFmpeg.cancel();
    }
}
