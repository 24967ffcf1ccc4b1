/*
 * Pairs the store and callback of one download in final fields; it does no work itself.
 */
package unnamed;

/**
 * Handles one download: the store its data goes to and the callback told of the outcome.
 */
public class DownloadHandler {
    public final DataStore store;
    public final DownloadCallback callback;

    public DownloadHandler(DataStore store, DownloadCallback callback) {
        this.store = store;
        this.callback = callback;
    }
}
