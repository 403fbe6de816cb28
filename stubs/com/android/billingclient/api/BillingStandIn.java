// Stand-in for Google Play Billing (com.android.billingclient): no store here, so it answers unpaid.
package com.android.billingclient.api;

import java.util.ArrayList;
import java.util.List;

/**
 * The state of the store behind the stand-in. By default no store is reachable (BILLING_UNAVAILABLE),
 * nothing is owned and a purchase flow ends unpaid. Only a test's own calls change it.
 */
public final class BillingStandIn {
    static int responseCode = BillingClient.BillingResponseCode.BILLING_UNAVAILABLE;
    static final List<ProductDetails> products = new ArrayList<>();
    static final List<SkuDetails> skuDetails = new ArrayList<>();
    static final List<Purchase> owned = new ArrayList<>();
    static Purchase nextPurchase;

    private BillingStandIn() {
    }

    /** The code the store answers every call with; OK lets the queries and flows run. */
    public static synchronized void setResponseCode(int code) {
        responseCode = code;
    }

    public static synchronized void addProduct(ProductDetails details) {
        products.add(details);
    }

    public static synchronized void addSkuDetails(SkuDetails details) {
        skuDetails.add(details);
    }

    /** The purchase that the next purchase flow completes with; without one the user cancels. */
    public static synchronized void setNextPurchase(Purchase purchase) {
        nextPurchase = purchase;
    }

    public static synchronized void reset() {
        responseCode = BillingClient.BillingResponseCode.BILLING_UNAVAILABLE;
        products.clear();
        skuDetails.clear();
        owned.clear();
        nextPurchase = null;
    }
}
