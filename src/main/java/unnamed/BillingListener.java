/*
 * Callbacks from BillingManager to the screen: product detail results, connection and query
 * failures, purchase-flow launch failures and the purchased items found. Each carries the
 * BillingQueryType given to the call that started it, so the screen can tell a start-up sync from
 * an automatic one.
 */
package unnamed;

import java.util.List;

/**
 * The screen told of billing answers (BillingManager.init). source in onQueryPurchasesFailed is 0
 * when the connection failed and 1 when the purchases query failed; flowType is the billing
 * response code.
 */
public interface BillingListener {
    void onProductDetailsResponse(List productDetailsList, BillingQueryType type, boolean isSuccess);

    void onBillingClientRetryFailed(String errorMessage, BillingAction action, BillingQueryType queryType);

    void onPurchaseFlowLaunchingFailed(String errorMessage, BillingQueryType queryType);

    void onProductDetailsFailed(BillingResultDetails billingResult, String errorMessage, BillingQueryType queryType);

    void onQueryPurchasesFailed(int flowType, String errorMessage, int source, BillingQueryType queryType);

    void onQueryPurchasesResponse(List purchases, BillingQueryType queryType);
}
