/*
 * Only carries a mutable int id; nothing here checks it or starts a download.
 */
package unnamed;

/**
 * A download the user can cancel, known by its id.
 */
public class DownloadEntry {
    public int downloadId;
}
