/*
 * A lazily created singleton holding the filter screen's current choice.
 */
package unnamed;

/**
 * Holds the filter chosen on the filter screen (NONE until one is picked).
 */
public final class FilterManager {
    private static FilterManager instance;

    public FilterType currentFilter = FilterType.NONE;

    /**
     * Synchronized, so two threads never create two instances.
     */
    public static synchronized FilterManager getInstance() {
        if (instance == null) {
            instance = new FilterManager();
        }
        return instance;
    }
}
