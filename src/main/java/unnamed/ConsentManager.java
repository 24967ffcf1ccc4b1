/*
 * Process-wide singleton that owns UMP's ConsentInformation, created lazily from the first Context
 * passed in. It also has a static builder for the parameters of an update request, which reads its
 * debug switches from AdManager.
 */
package unnamed;

import android.content.Context;

import com.google.android.ump.ConsentDebugSettings;
import com.google.android.ump.ConsentInformation;
import com.google.android.ump.ConsentRequestParameters;
import com.google.android.ump.UserMessagingPlatform;

/**
 * Holds the process's consent information (User Messaging Platform) and builds the parameters of a
 * consent info update.
 */
public final class ConsentManager {
    /**
     * Set on the first getInstance call and never cleared afterwards.
     */
    private static ConsentManager instance;

    public final ConsentInformation consentInformation;

    private ConsentManager(Context context) {
        this.consentInformation = UserMessagingPlatform.getConsentInformation(context);
    }

    /**
     * Synchronized so that concurrent first calls create only one instance; later calls ignore
     * their context and return that first instance.
     */
    public static synchronized ConsentManager getInstance(Context context) {
        if (instance == null) {
            instance = new ConsentManager(context);
        }
        return instance;
    }

    /**
     * Users are not tagged as under age. When the consent form is forced (testing), the consent
     * test device id is added as debug setting.
     */
    public static ConsentRequestParameters buildRequestParameters(Context context) {
        ConsentRequestParameters.Builder builder = new ConsentRequestParameters.Builder().setTagForUnderAgeOfConsent(false);
        AdManager adManager = AdManager.getInstance();
        // Debug settings need both the force flag and a non-empty test id; a null or empty id
        // gives plain parameters even while forcing.
        if (adManager.forceEnableConsentForm && adManager.consentTestId != null && !adManager.consentTestId.isEmpty()) {
            builder.setConsentDebugSettings(new ConsentDebugSettings.Builder(context)
                    .addTestDeviceHashedId(adManager.consentTestId).build());
        }
        return builder.build();
    }
}
