/*
 * Lazily created, synchronized singleton holding one string, which is empty until set;
 * StockVideoConfig.setSearchQuery writes it.
 */
package unnamed;

/**
 * The stock video library's session value, such as the search text.
 */
public class StockVideoSession {
    private static StockVideoSession instance;

    private String value = "";

    public static synchronized StockVideoSession getInstance() {
        if (instance == null) {
            instance = new StockVideoSession();
        }
        return instance;
    }

    public String getValue() {
        return value;
    }

    /**
     * Null is stored as given, so getValue can return null after setValue(null).
     */
    public void setValue(String value) {
        this.value = value;
    }
}
