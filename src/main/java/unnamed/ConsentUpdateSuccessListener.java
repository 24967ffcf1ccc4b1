/*
 * Success listener for the start-up consent info update. Unlike the home-screen path, it never
 * loads or shows a form; it only logs and reports completion.
 */
package unnamed;

import com.google.android.ump.ConsentInformation;

/**
 * Start-up consent update succeeded: consent gathering is complete for the listener.
 */
public final class ConsentUpdateSuccessListener implements ConsentInformation.OnConsentInfoUpdateSuccessListener {
    public final ConsentCompleteListener listener;

    public ConsentUpdateSuccessListener(ConsentCompleteListener listener) {
        this.listener = listener;
    }

    @Override
    public void onConsentInfoUpdateSuccess() {
        AdLogger.log("GoogleMobileAdsConsentM", " ** onConsentInfoUpdateSuccess:  --> ");
        if (listener != null) {
            // Null here stands for no error.
            listener.onConsentGatheringComplete(null);
        }
    }
}
