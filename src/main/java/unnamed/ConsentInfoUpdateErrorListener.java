/*
 * Failure half of the home-screen consent update: it logs the failure and hands the UMP error
 * straight to the callback, so that step ends without any form.
 */
package unnamed;

import com.google.android.ump.ConsentInformation;
import com.google.android.ump.FormError;

/**
 * Home screen consent update failed: the callback hears the error.
 */
public final class ConsentInfoUpdateErrorListener implements ConsentInformation.OnConsentInfoUpdateFailureListener {
    public final ConsentCallback callback;

    public ConsentInfoUpdateErrorListener(ConsentCallback callback) {
        this.callback = callback;
    }

    @Override
    public void onConsentInfoUpdateFailure(FormError formError) {
        AdLogger.log("GoogleMobileAdsConsentM", " ** onConsentInfoUpdateFailure:  --> ");
        // With a null callback the failure is only logged.
        if (callback != null) {
            callback.onConsentGatheringComplete(formError);
        }
    }
}
