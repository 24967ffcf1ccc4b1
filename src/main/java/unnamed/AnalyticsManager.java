/*
 * Lazily created singleton holding one AnalyticsConfig; getInstance synchronises on the class, so
 * only one instance is ever built.
 */
package unnamed;

/**
 * Logs app events.
 */
public class AnalyticsManager {
    private static AnalyticsManager instance;

    public final AnalyticsConfig config = new AnalyticsConfig();

    public static synchronized AnalyticsManager getInstance() {
        if (instance == null) {
            instance = new AnalyticsManager();
        }
        return instance;
    }
}
