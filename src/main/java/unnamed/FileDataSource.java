package unnamed;

/**
 * A local media file (a path or a file:// URI) for the media probe to read.
 */
public class FileDataSource {
    public final String path;

    public FileDataSource(String path) {
        this.path = path;
    }

    /** The plain file path, without a file:// prefix. */
    public String getFilePath() {
        return path != null && path.startsWith("file://") ? path.substring("file://".length()) : path;
    }
}
