package unnamed;

/**
 * Where a DownloadHandler keeps what it downloads.
 */
public class DataStore {
}
