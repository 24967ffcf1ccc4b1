/*
 * Lazily created singleton of public, mutable settings. getInstance is synchronized so concurrent
 * first calls share one object, but the fields are read and written without locking.
 */
package unnamed;

/**
 * Settings of the stock video module, one per process: whether its screens run without ads, the
 * request code and listener of its host, its token and its search text.
 */
public final class StockVideoConfig {
    private static StockVideoConfig instance;

    public boolean adFree;

    /** Request code the host starts the stock video list with. */
    public int requestCode = 1002;

    /** The host's listener: ad state, messages, the token and the chosen video. */
    public AdStateListener listener;

    /** The session token the module sends to the content server. */
    public String accessToken;

    /** The search text of the stock video list (the module's session value). */
    public void setSearchQuery(String query) {
        // The query is not kept in this object; it lives in StockVideoSession, whose getValue
        // reads it back.
        StockVideoSession.getInstance().setValue(query);
    }

    public static synchronized StockVideoConfig getInstance() {
        if (instance == null) {
            instance = new StockVideoConfig();
        }
        return instance;
    }
}
