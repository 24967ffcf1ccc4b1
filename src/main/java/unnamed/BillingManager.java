/*
 * A process-wide Play Billing helper around one lazily built client. connect opens the connection
 * once and then runs its action; QUERY_INVENTORY runs queryProductDetails, which leads on to
 * queryPurchases, and the results reach the BillingListener stored by init. queryInAppProducts and
 * querySubsProducts must fill the id lists first, and purchaseType, compared with inAppType,
 * subsType and bothType, decides which product types are asked for. launchPurchaseFlow buys from
 * the details kept by the last successful details query, and each completed purchase triggers a
 * fresh purchases query whose answer goes to the listener.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;

import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.BillingClientStateListener;
import com.android.billingclient.api.BillingFlowParams;
import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.ProductDetails;
import com.android.billingclient.api.Purchase;
import com.android.billingclient.api.PurchasesUpdatedListener;
import com.android.billingclient.api.QueryProductDetailsParams;
import com.android.billingclient.api.QueryPurchasesParams;

import java.util.ArrayList;
import java.util.List;

/**
 * Play Billing of the app: one connection, the product ids of the in-app and subscription products,
 * the product details and purchases queries, and the screen (BillingListener) told of the answers.
 * The purchases found are kept in purchasedItems; the screen stores the purchase state.
 */
public final class BillingManager implements PurchasesUpdatedListener {
    /**
     * Created by the first getInstance call and kept for the process; getInstance is synchronized,
     * so concurrent first calls still share one manager.
     */
    private static BillingManager instance;

    public Context context;
    public Activity activity;
    public BillingListener billingListener;
    public BillingClient billingClient;
    /**
     * isConnecting is true only between startConnection and its setup or disconnect callback, and
     * stops a second connection from starting meanwhile; isServiceConnected is set only by a
     * successful setup and cleared on failure, disconnect or reset.
     */
    public boolean isConnecting;
    public boolean isServiceConnected;
    /**
     * Reset to 1000 on every successful setup.
     */
    public long reconnectMilliseconds = 1000L;

    public String pleaseWaitText;
    public String appName;
    /**
     * purchaseType is compared with these three using equals; matching bothType asks for in-app
     * and subscription products together.
     */
    public String inAppType = "";
    public String subsType = "";
    public String bothType = "";
    public String purchaseType = "";
    public String restoreTryAgainText;
    public String pendingDialogTitle;
    public String pendingDialogMessage;

    /**
     * The id lists are rebuilt by queryInAppProducts and querySubsProducts and read by
     * queryProductDetails, so they must be filled before an inventory query or no product is asked
     * for. purchasedItems holds only PURCHASED purchases from the last fully successful purchases
     * query.
     */
    public ArrayList inAppSkuList = new ArrayList();
    public ArrayList subsSkuList = new ArrayList();
    public ArrayList purchasedItems = new ArrayList();
    /** The details of the products, from the last product details query. */
    public final ArrayList<ProductDetails> productDetailsList = new ArrayList<>();

    /**
     * Null or empty ids are left out when the id lists are built.
     */
    public String adFreePurchaseId = "";
    public String weeklyPurchaseId = "";
    public String monthlyPurchaseId = "";
    public String sixMonthlyPurchaseId = "";
    public String twelveMonthlyPurchaseId = "";
    public final ArrayList inactiveWeeklyIds = new ArrayList();
    public final ArrayList inactiveMonthlyIds = new ArrayList();
    public final ArrayList inactiveSixMonthIds = new ArrayList();
    public final ArrayList inactiveTwelveMonthIds = new ArrayList();

    public static synchronized BillingManager getInstance() {
        if (instance == null) {
            instance = new BillingManager();
        }
        return instance;
    }

    public static boolean isSupported(Context context) {
        return context != null;
    }

    /**
     * Null-safe, unlike queryProductDetails and queryPurchases, which call purchaseType.equals
     * directly and so need purchaseType set.
     */
    public boolean isBothPurchaseType() {
        return purchaseType != null && purchaseType.equals(bothType);
    }

    /**
     * Only stores the activity and listener; it does not connect. A second init replaces the
     * listener, so only the last screen hears answers.
     */
    public void init(Activity activity, BillingListener listener) {
        this.activity = activity;
        this.billingListener = listener;
    }

    /**
     * The in-app product asked for: the ad-free purchase.
     */
    public void queryInAppProducts() {
        // Rebuilt on each call, so an id changed since the last call is picked up and an emptied
        // one dropped.
        inAppSkuList.clear();
        if (adFreePurchaseId != null && !adFreePurchaseId.isEmpty()) {
            inAppSkuList.add(adFreePurchaseId);
        }
    }

    /**
     * The subscriptions asked for: weekly, monthly, six-monthly and yearly.
     */
    public void querySubsProducts() {
        subsSkuList.clear();
        // Keeps this order; e.g. with only the monthly and yearly ids set the list becomes
        // [monthly, yearly].
        for (String id : new String[]{weeklyPurchaseId, monthlyPurchaseId, sixMonthlyPurchaseId, twelveMonthlyPurchaseId}) {
            if (id != null && !id.isEmpty()) {
                subsSkuList.add(id);
            }
        }
    }

    /**
     * Built once with this manager as purchases listener and pending purchases enabled; context is
     * used when set, otherwise the activity. After reset a new client is built here.
     */
    private BillingClient client() {
        if (billingClient == null) {
            billingClient = BillingClient.newBuilder(context != null ? context : activity)
                    .setListener(this).enablePendingPurchases().build();
        }
        return billingClient;
    }

    /**
     * Opens the connection if needed, then runs the action.
     */
    public void connect(boolean showProgress, BillingAction action, SyncMode syncMode) {
        // Converts by constant name, so each SyncMode value used must have a BillingQueryType of
        // the same name, or valueOf throws IllegalArgumentException.
        connect(showProgress, action, BillingQueryType.valueOf(syncMode.name()));
    }

    public void connect(boolean showProgress, BillingAction action, BillingQueryType queryType) {
        // With a ready connection the action runs at once and no new connection is started.
        if (isServiceConnected && billingClient != null && billingClient.isReady()) {
            perform(action, queryType);
            return;
        }
        // A call made while a connection is pending is dropped, not queued: only the action of the
        // call that started the connection runs after setup.
        if (isConnecting) {
            return;
        }
        isConnecting = true;
        client().startConnection(new BillingClientStateListener() {
            @Override
            public void onBillingSetupFinished(BillingResult billingResult) {
                isConnecting = false;
                // On success the action runs inside the setup callback; on failure the screen
                // hears onQueryPurchasesFailed with source 0 and the response code, unless the
                // action is null as in startConnection.
                if (billingResult.getResponseCode() == BillingClient.BillingResponseCode.OK) {
                    isServiceConnected = true;
                    reconnectMilliseconds = 1000L;
                    perform(action, queryType);
                } else {
                    isServiceConnected = false;
                    if (billingListener != null && action != null) {
                        billingListener.onQueryPurchasesFailed(billingResult.getResponseCode(), billingResult.getDebugMessage(), 0, queryType);
                    }
                }
            }

            @Override
            public void onBillingServiceDisconnected() {
                isConnecting = false;
                isServiceConnected = false;
                if (billingListener != null && action != null) {
                    billingListener.onBillingClientRetryFailed("Billing service disconnected.", action, queryType);
                }
            }
        });
    }

    /**
     * Opens the connection without running anything.
     */
    public void startConnection() {
        // A null action makes perform do nothing and silences failure reports, so only the
        // connection is opened.
        connect(false, null, BillingQueryType.AUTO_SYNC);
    }

    /**
     * Ends the connection; the next call connects again.
     */
    public void reset() {
        if (billingClient != null) {
            billingClient.endConnection();
        }
        // Dropping the client makes client() build a fresh one next time, and clearing both flags
        // lets connect start again.
        billingClient = null;
        isConnecting = false;
        isServiceConnected = false;
    }

    private void perform(BillingAction action, BillingQueryType queryType) {
        // Any other action, and null, does nothing.
        if (action == BillingAction.QUERY_INVENTORY) {
            queryProductDetails(queryType);
        }
    }

    /**
     * Asks for the details of the products of the purchase type; the screen hears the answer and
     * passes it back to handleProductDetails (with no screen it is handled at once).
     */
    public void queryProductDetails(BillingQueryType queryType) {
        // One product entry per id of the chosen types; e.g. with purchaseType equal to bothType,
        // one ad-free id and four subscription ids, five products go into one request.
        List<QueryProductDetailsParams.Product> products = new ArrayList<>();
        if (purchaseType.equals(inAppType) || isBothPurchaseType()) {
            for (Object id : inAppSkuList) {
                products.add(QueryProductDetailsParams.Product.newBuilder().setProductId((String) id)
                        .setProductType(BillingClient.ProductType.INAPP).build());
            }
        }
        if (purchaseType.equals(subsType) || isBothPurchaseType()) {
            for (Object id : subsSkuList) {
                products.add(QueryProductDetailsParams.Product.newBuilder().setProductId((String) id)
                        .setProductType(BillingClient.ProductType.SUBS).build());
            }
        }
        // No ids to ask for: the details query is skipped and the purchases query runs at once.
        if (products.isEmpty()) {
            handleProductDetails(true, queryType);
            return;
        }
        client().queryProductDetailsAsync(QueryProductDetailsParams.newBuilder().setProductList(products).build(),
                (billingResult, productDetailsList) -> {
                    // The stored details are replaced only on success, so a failed query keeps the
                    // previous list for launchPurchaseFlow; a null list in a successful answer
                    // clears it.
                    boolean isSuccess = billingResult.getResponseCode() == BillingClient.BillingResponseCode.OK;
                    List<ProductDetails> details = productDetailsList != null ? productDetailsList : new ArrayList<>();
                    if (isSuccess) {
                        this.productDetailsList.clear();
                        this.productDetailsList.addAll(details);
                    }
                    // With a screen and a successful answer the chain pauses: the purchases query
                    // runs only when the screen calls handleProductDetails. On failure the screen
                    // is told and the purchases query still follows.
                    if (billingListener == null) {
                        handleProductDetails(isSuccess, queryType);
                    } else if (isSuccess) {
                        billingListener.onProductDetailsResponse(details, queryType, true);
                    } else {
                        billingListener.onProductDetailsFailed(new BillingResultDetails(billingResult),
                                billingResult.getDebugMessage(), queryType);
                        handleProductDetails(false, queryType);
                    }
                });
    }

    /**
     * After the product details, the purchases are queried.
     */
    public void handleProductDetails(boolean isSuccess, BillingQueryType queryType) {
        queryPurchases(false, queryType);
    }

    /**
     * Queries the purchases of the purchase type (in-app, subscriptions or both) and reports the
     * ones bought to the screen, or the failure.
     */
    public void queryPurchases(boolean showProgress, BillingQueryType queryType) {
        // Without a ready connection it connects with QUERY_INVENTORY, which runs the details
        // query first and so comes back here, directly when no screen is set or through the
        // screen.
        if (!isServiceConnected || billingClient == null || !billingClient.isReady()) {
            connect(showProgress, BillingAction.QUERY_INVENTORY, queryType);
            return;
        }
        List<String> types = new ArrayList<>();
        if (purchaseType.equals(inAppType) || isBothPurchaseType()) {
            types.add(BillingClient.ProductType.INAPP);
        }
        if (purchaseType.equals(subsType) || isBothPurchaseType()) {
            types.add(BillingClient.ProductType.SUBS);
        }
        // Falls back to in-app when purchaseType matches neither type.
        if (types.isEmpty()) {
            types.add(BillingClient.ProductType.INAPP);
        }
        List<Purchase> found = new ArrayList<>();
        // Captured by every callback of this call: answered counts replies, failed makes the first
        // failure final, and found gathers purchases across the type queries.
        int[] answered = {0};
        boolean[] failed = {false};
        for (String type : types) {
            client().queryPurchasesAsync(QueryPurchasesParams.newBuilder().setProductType(type).build(),
                    (billingResult, purchases) -> {
                        // Counted before the failure check, so failed replies count too.
                        answered[0]++;
                        // After one failure later replies are ignored, so the screen hears either
                        // one failure with source 1 or one response per call.
                        if (failed[0]) {
                            return;
                        }
                        if (billingResult.getResponseCode() != BillingClient.BillingResponseCode.OK) {
                            failed[0] = true;
                            if (billingListener != null) {
                                billingListener.onQueryPurchasesFailed(billingResult.getResponseCode(),
                                        billingResult.getDebugMessage(), 1, queryType);
                            }
                            return;
                        }
                        if (purchases != null) {
                            for (Purchase purchase : purchases) {
                                // Pending and other non-purchased states are left out.
                                if (purchase.getPurchaseState() == Purchase.PurchaseState.PURCHASED) {
                                    found.add(purchase);
                                }
                            }
                        }
                        // Only the last reply publishes: with in-app and subscriptions both asked,
                        // the first reply only collects and the second replaces purchasedItems and
                        // hands the screen a copy of the found list.
                        if (answered[0] == types.size()) {
                            purchasedItems.clear();
                            purchasedItems.addAll(found);
                            if (billingListener != null) {
                                billingListener.onQueryPurchasesResponse(new ArrayList<>(found), queryType);
                            }
                        }
                    });
        }
    }

    /**
     * Opens the purchase flow for the first product whose details are known (the ad-free purchase
     * before the subscriptions); the screen hears when it cannot be opened.
     */
    public void launchPurchaseFlow(Activity activity) {
        // An unusable activity returns silently; the screen hears nothing.
        if (!ActivityChecker.isValid(activity)) {
            return;
        }
        // Without stored details or a connection the screen hears a failure with
        // restoreTryAgainText and a new inventory query starts, so a later try can find details.
        if (productDetailsList.isEmpty() || billingClient == null || !isServiceConnected) {
            if (billingListener != null) {
                billingListener.onPurchaseFlowLaunchingFailed(restoreTryAgainText, BillingQueryType.AUTO_SYNC);
            }
            connect(false, BillingAction.QUERY_INVENTORY, BillingQueryType.AUTO_SYNC);
            return;
        }
        List<BillingFlowParams.ProductDetailsParams> params = new ArrayList<>();
        // Only one product goes into the flow: the first of the stored details, in the order the
        // details answer returned them.
        params.add(BillingFlowParams.ProductDetailsParams.newBuilder().setProductDetails(productDetailsList.get(0)).build());
        BillingResult result = billingClient.launchBillingFlow(activity,
                BillingFlowParams.newBuilder().setProductDetailsParamsList(params).build());
        if (result.getResponseCode() != BillingClient.BillingResponseCode.OK && billingListener != null) {
            billingListener.onPurchaseFlowLaunchingFailed(result.getDebugMessage(), BillingQueryType.AUTO_SYNC);
        }
    }

    /**
     * A purchase flow ended; the purchases query that follows reports the result.
     */
    @Override
    public void onPurchasesUpdated(BillingResult billingResult, List<Purchase> purchases) {
        // Cancelled or failed flows and empty purchase lists do nothing; the purchases passed in
        // are not used, since the query reloads them all.
        if (billingResult.getResponseCode() == BillingClient.BillingResponseCode.OK && purchases != null && !purchases.isEmpty()) {
            queryPurchases(false, BillingQueryType.AUTO_SYNC);
        }
    }
}
