/*
 * Logs the SDK's initialisation callback under tag "GG" and sets the initialized flag on the
 * shared AdManager instance; the status argument is never read.
 */
package unnamed;

import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;

/**
 * Told when the Mobile Ads SDK has initialised; it marks the ad manager initialised.
 */
public final class AdsInitListener implements OnInitializationCompleteListener {
    @Override
    public void onInitializationComplete(InitializationStatus status) {
        AdLogger.log("GG", "onInitializationComplete: ");
        AdManager.getInstance().initialized = true;
    }
}
