/*
 * Lazily created process-wide holder of one flag; getInstance is synchronized so concurrent first
 * calls share one instance.
 */
package unnamed;

/**
 * App-wide switch turned on when the ads set-up has finished.
 */
public final class AppFlags {
    private static AppFlags instance;

    public boolean enabled;

    public static synchronized AppFlags getInstance() {
        if (instance == null) {
            instance = new AppFlags();
        }
        return instance;
    }
}
