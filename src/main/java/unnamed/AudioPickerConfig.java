/*
 * Creates one shared settings object on first request; getInstance is synchronized, so concurrent
 * first calls still create only one.
 */
package unnamed;

/**
 * The audio picker's settings, one per process.
 */
public final class AudioPickerConfig {
    private static AudioPickerConfig instance;

    public static synchronized AudioPickerConfig getInstance() {
        if (instance == null) {
            instance = new AudioPickerConfig();
        }
        return instance;
    }
}
