/*
 * Lazily creates one shared holder whose public FirebaseRemoteConfig field stays null until other
 * code assigns it.
 */
package unnamed;

import com.google.firebase.remoteconfig.FirebaseRemoteConfig;

/**
 * Holds the app's remote config once start-up has set it up.
 */
public class RemoteConfigManager {
    private static RemoteConfigManager instance;

    public FirebaseRemoteConfig remoteConfig;

    /**
     * synchronized, so two threads calling at once cannot each create an instance.
     */
    public static synchronized RemoteConfigManager getInstance() {
        if (instance == null) {
            instance = new RemoteConfigManager();
        }
        return instance;
    }
}
