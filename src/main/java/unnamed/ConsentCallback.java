/*
 * Callback that both home-screen consent update listeners, success and failure alike, finish with.
 */
package unnamed;

import com.google.android.ump.FormError;

/**
 * Told when the home screen's consent step has ended, with the form error or null.
 */
public interface ConsentCallback {
    void onConsentGatheringComplete(FormError formError);
}
