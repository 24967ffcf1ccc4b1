/*
 * Lazily created singleton with no state; the synchronized getInstance keeps it single across
 * threads.
 */
package unnamed;

/**
 * The stock video module's single instance.
 */
public class StockVideoManager {
    private static StockVideoManager instance;

    public static synchronized StockVideoManager getInstance() {
        if (instance == null) {
            instance = new StockVideoManager();
        }
        return instance;
    }
}
