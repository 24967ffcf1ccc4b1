/*
 * Path helpers over java.io.File. Instances give the app's private files folder through the held
 * context, under several getter names that return the same path. Static methods create, test, copy
 * and delete paths. Every creation method returns what File.mkdirs() returns, except
 * ensureDirectory, which also accepts an existing folder. Delete goes through
 * FolderUtils.deleteRecursive.
 */
package unnamed;

import android.content.Context;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * Files and folders of the app: the root of its private storage and static checks and changes on
 * paths.
 */
public class FileUtils {
    public final Context context;

    public FileUtils(Context context) {
        this.context = context;
    }

    /**
     * The app's private files folder.
     */
    public String getRootPath() {
        // The context must be non-null; getFilesDir() resolves the private folder.
        return context.getFilesDir().getAbsolutePath();
    }

    /**
     * Makes the folder and its parents; true only when it was created now.
     */
    public static boolean createDirectory(String path) {
        // mkdirs returns false when the folder already exists, so an existing folder gives false
        // here; use ensureDirectory to accept it.
        return path != null && new File(path).mkdirs();
    }

    /**
     * The four methods below are other names for createDirectory.
     */
    public static boolean makeDirectory(String path) {
        return createDirectory(path);
    }

    public static boolean createFolder(String path) {
        return createDirectory(path);
    }

    public static boolean createDir(String path) {
        return createDirectory(path);
    }

    public static boolean create(String path) {
        return createDirectory(path);
    }

    /**
     * Makes the folder unless it exists; true when it exists afterwards.
     */
    public static boolean ensureDirectory(String path) {
        // An existing folder gives true without mkdirs. A plain file at the path gives false.
        return path != null && (new File(path).isDirectory() || new File(path).mkdirs());
    }

    public static boolean isDirectoryExists(String path) {
        return path != null && new File(path).isDirectory();
    }

    public static boolean directoryExists(String path) {
        return isDirectoryExists(path);
    }

    public static boolean isFolderExists(String path) {
        return isDirectoryExists(path);
    }

    public static boolean fileExists(String path) {
        // True for a file or a folder.
        return path != null && new File(path).exists();
    }

    public static boolean exists(String path) {
        return fileExists(path);
    }

    /**
     * Deletes the file, or the folder with everything in it; true when nothing is left.
     */
    public static boolean delete(String path) {
        if (path == null) {
            return false;
        }
        File file = new File(path);
        // Children are removed first; a folder left non-empty makes the result false.
        FolderUtils.deleteRecursive(file);
        return !file.exists();
    }

    /**
     * Copies the file; true when the copy was written.
     */
    public static boolean copyFile(String sourcePath, String targetPath) {
        // Both streams are closed by try-with-resources, even on error. A missing source or a
        // missing target folder throws FileNotFoundException, an IOException, and gives false.
        try (InputStream in = new FileInputStream(sourcePath); OutputStream out = new FileOutputStream(targetPath)) {
            byte[] buffer = new byte[8192];
            int count;
            // read returns -1 at the end; copying goes on while bytes arrive.
            while ((count = in.read(buffer)) > 0) {
                out.write(buffer, 0, count);
            }
            return true;
        } catch (IOException e) {
            e.printStackTrace();
            return false;
        }
    }

    /**
     * The three methods below are other names for getRootPath.
     */
    public String getBasePath() {
        return getRootPath();
    }

    public String getBaseFolder() {
        return getRootPath();
    }

    public String getStoragePath() {
        return getRootPath();
    }

    /**
     * The root path with a trailing separator, for appending a file name.
     */
    public String getFolderPath() {
        // Example: the root path plus "/", ready for a file name.
        return getRootPath() + File.separator;
    }
}
