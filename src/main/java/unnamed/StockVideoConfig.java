package unnamed;

/**
 * Settings of the stock video module, one per process: whether its screens run without ads.
 */
public final class StockVideoConfig {
    private static StockVideoConfig instance;

    public boolean adFree;

    public static synchronized StockVideoConfig getInstance() {
        if (instance == null) {
            instance = new StockVideoConfig();
        }
        return instance;
    }
}
