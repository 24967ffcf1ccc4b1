/*
 * Copies the code and message out of a BillingResult once, at construction, so later changes
 * elsewhere never alter them; toString gives e.g. "Response Code: 3, Debug Message: x".
 */
package unnamed;

import com.android.billingclient.api.BillingResult;

/**
 * The response code and debug message of a failed billing call.
 */
public final class BillingResultDetails {
    public final int responseCode;
    public final String debugMessage;

    public BillingResultDetails(BillingResult billingResult) {
        this.responseCode = billingResult.getResponseCode();
        this.debugMessage = billingResult.getDebugMessage();
    }

    @Override
    public String toString() {
        return "Response Code: " + responseCode + ", Debug Message: " + debugMessage;
    }
}
