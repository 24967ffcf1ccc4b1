/*
 * Failure listener for the start-up consent info update. It logs the failure and ends consent
 * gathering by passing the UMP error on, without trying to show a form.
 */
package unnamed;

import com.google.android.ump.ConsentInformation;
import com.google.android.ump.FormError;

/**
 * Start-up consent update failed: consent gathering ends with the error.
 */
public final class ConsentUpdateFailureListener implements ConsentInformation.OnConsentInfoUpdateFailureListener {
    public final ConsentCompleteListener listener;

    public ConsentUpdateFailureListener(ConsentCompleteListener listener) {
        this.listener = listener;
    }

    @Override
    public void onConsentInfoUpdateFailure(FormError formError) {
        AdLogger.log("GoogleMobileAdsConsentM", " ** onConsentInfoUpdateFailure:  --> ");
        // With a null listener the failure is only logged.
        if (listener != null) {
            listener.onConsentGatheringComplete(formError);
        }
    }
}
