// Stand-in for Play Billing (not served): a purchase with its products, time and state. The billing
// stand-in reports none unless a test sets one through BillingClient.setTestPurchases.
package com.android.billingclient.api;

import java.util.ArrayList;
import java.util.List;

public class Purchase {
    public static final class PurchaseState {
        public static final int UNSPECIFIED_STATE = 0;
        public static final int PURCHASED = 1;
        public static final int PENDING = 2;

        private PurchaseState() {
        }
    }

    private String orderId;
    private String purchaseToken;
    private List<String> products;
    private long purchaseTime;
    private int purchaseState;
    private boolean acknowledged;

    /**
     * Public only in this stub; the library builds a Purchase from its purchase JSON and
     * signature.
     */
    public Purchase(String orderId, String purchaseToken, List<String> products, long purchaseTime, int purchaseState, boolean acknowledged) {
        this.orderId = orderId;
        this.purchaseToken = purchaseToken;
        this.products = new ArrayList<>(products);
        this.purchaseTime = purchaseTime;
        this.purchaseState = purchaseState;
        this.acknowledged = acknowledged;
    }

    public String getOrderId() {
        return orderId;
    }

    public String getPurchaseToken() {
        return purchaseToken;
    }

    public List<String> getProducts() {
        return products == null ? new ArrayList<>() : products;
    }

    public long getPurchaseTime() {
        return purchaseTime;
    }

    public int getPurchaseState() {
        return purchaseState;
    }

    public boolean isAcknowledged() {
        return acknowledged;
    }
}
