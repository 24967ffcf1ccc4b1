/*
 * Success half of the home-screen consent update. Once UMP has refreshed the consent information,
 * it asks UMP to load the consent form and show it over the held activity when one is required.
 * The callback then receives the form's outcome, which is null when no error occurred.
 */
package unnamed;

import android.app.Activity;

import com.google.android.ump.ConsentInformation;
import com.google.android.ump.UserMessagingPlatform;

/**
 * Home screen consent update succeeded: the consent form is shown over the activity if it is
 * required, and the callback hears when it is done.
 */
public final class ConsentInfoUpdateListener implements ConsentInformation.OnConsentInfoUpdateSuccessListener {
    public final ConsentManager consentManager;
    public final Activity activity;
    public final ConsentCallback callback;

    public ConsentInfoUpdateListener(ConsentManager consentManager, Activity activity, ConsentCallback callback) {
        this.consentManager = consentManager;
        this.activity = activity;
        this.callback = callback;
    }

    @Override
    public void onConsentInfoUpdateSuccess() {
        AdLogger.log("GoogleMobileAdsConsentM", " ** onConsentInfoUpdateSuccess: loadAndShowConsentFormIfRequired --> ");
        // If ActivityChecker rejects the activity, this returns without showing a form, and the
        // callback is never told.
        if (!ActivityChecker.isValid(activity)) {
            return;
        }
        UserMessagingPlatform.loadAndShowConsentFormIfRequired(activity, formError -> {
            if (callback != null) {
                callback.onConsentGatheringComplete(formError);
            }
        });
    }
}
