/*
 * Resolves named subfolders under the app's external Movies folder, falling back to internal
 * storage, creates them and returns their absolute paths.
 */
package unnamed;

import android.content.Context;
import android.os.Environment;

import java.io.File;

/**
 * The video tools' shared state and output folders: the saved-videos folder the trimmer writes
 * to and the folder filter exports go to (both created when asked for).
 */
public class SlideShowUtility {
    public static SlideShowUtility instance;

    public static String getSavedDir(Context context) {
        return folder(context, "saved_videos");
    }

    public static String getOutputDir(Context context) {
        return folder(context, "video_output");
    }

    private static String folder(Context context, String name) {
        File base = context.getExternalFilesDir(Environment.DIRECTORY_MOVIES);
        if (base == null) {
            base = context.getFilesDir();
        }
        File dir = new File(base, name);
        // The mkdirs result is ignored, so an existing folder and a failed creation both just
        // return the path.
        dir.mkdirs();
        return dir.getAbsolutePath();
    }
}
