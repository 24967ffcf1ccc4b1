/*
 * Runnable that scans a purchases list for the first purchase in PURCHASED state and saves it
 * through the home screen's static methods, or clears the saved state when there is none.
 */
package unnamed;

import com.android.billingclient.api.Purchase;
import com.ui.activity.NEWBusinessCardMainActivity;

import java.util.List;

/**
 * Applies the home screen's purchases answer on the main thread: a bought purchase is stored as the
 * purchase state; with none the stored purchase state is cleared. kind 2 is the home screen's
 * answer; showMessage is false there.
 */
public final class QueryPurchasesTask implements Runnable {
    public final NEWBusinessCardMainActivity activity;
    public final List purchases;
    public final BillingQueryType queryType;
    public final int kind;
    public final boolean showMessage;

    public QueryPurchasesTask(NEWBusinessCardMainActivity activity, List purchases, BillingQueryType queryType, int kind, boolean showMessage) {
        this.activity = activity;
        this.purchases = purchases;
        this.queryType = queryType;
        this.kind = kind;
        this.showMessage = showMessage;
    }

    @Override
    public void run() {
        Purchase bought = null;
        // A null list counts as empty and leads to the purchase state being cleared.
        if (purchases != null) {
            for (Object item : purchases) {
                // Items that are not Purchase objects, and purchases that are still pending, are
                // skipped; only the first bought purchase is kept.
                if (item instanceof Purchase && ((Purchase) item).getPurchaseState() == Purchase.PurchaseState.PURCHASED) {
                    bought = (Purchase) item;
                    break;
                }
            }
        }
        // A list that holds only pending purchases therefore clears the state, just as an empty
        // list does.
        if (bought != null) {
            NEWBusinessCardMainActivity.savePurchase(bought);
        } else {
            NEWBusinessCardMainActivity.clearPurchaseState();
        }
    }
}
