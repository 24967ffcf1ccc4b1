/*
 * Completion hook for the start-up success and failure listeners; the success listener always
 * passes null.
 */
package unnamed;

import com.google.android.ump.FormError;

/**
 * Told when consent gathering has ended, with the form error or null.
 */
public interface ConsentCompleteListener {
    void onConsentGatheringComplete(FormError formError);
}
