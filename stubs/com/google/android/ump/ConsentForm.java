// Stand-in for Google's User Messaging Platform (not served): the consent form (never shown by the
// stand-in, since consent is not required).
package com.google.android.ump;

public interface ConsentForm {
    interface OnConsentFormDismissedListener {
        void onConsentFormDismissed(FormError formError);
    }
}
