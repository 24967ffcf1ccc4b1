/*
 * Cache-folder helpers: getDirPath makes a named working folder and returns its path, and
 * deleteRecursive removes a file or a tree depth-first.
 */
package unnamed;

import android.content.Context;

import java.io.File;

/**
 * Working folders under the app's cache folder, and recursive delete.
 */
public final class FolderUtils {

    /** The path of the named folder under the cache folder (created). */
    public static String getDirPath(Context context, String name) {
        File dir = new File(context.getCacheDir(), name);
        // mkdirs' result is ignored; the path is returned even if creation failed.
        dir.mkdirs();
        return dir.getAbsolutePath();
    }

    /** Deletes the file, or the folder with everything in it. */
    public static void deleteRecursive(File file) {
        // listFiles is null for a plain file or an unreadable folder; such a file is just deleted.
        File[] children = file.listFiles();
        if (children != null) {
            for (File child : children) {
                deleteRecursive(child);
            }
        }
        // Runs after the children, since a non-empty folder cannot be deleted.
        file.delete();
    }
}
