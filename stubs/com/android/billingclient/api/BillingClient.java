// Stand-in for Google Play Billing (com.android.billingclient): no store here, so it answers unpaid.
package com.android.billingclient.api;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/** A client of the stand-in store (see BillingStandIn): it connects, queries and buys against that state. */
public class BillingClient {
    private final PurchasesUpdatedListener listener;
    private volatile boolean ready;

    BillingClient(PurchasesUpdatedListener listener) {
        this.listener = listener;
    }

    /**
     * This stub ignores the context, while Play Billing uses it to bind to the store service.
     */
    public static Builder newBuilder(Context context) {
        return new Builder();
    }

    private static BillingResult result(int code) {
        return new BillingResult(code, code == BillingResponseCode.OK ? "" : "Google Play billing is not available here");
    }

    private int code() {
        if (!ready) {
            return BillingResponseCode.SERVICE_DISCONNECTED;
        }
        synchronized (BillingStandIn.class) {
            return BillingStandIn.responseCode;
        }
    }

    public boolean isReady() {
        return ready;
    }

    /**
     * Unlike Play Billing, which connects asynchronously, this stub calls onBillingSetupFinished
     * at once on the calling thread and never calls onBillingServiceDisconnected; readiness comes
     * only from BillingStandIn.responseCode.
     */
    public void startConnection(BillingClientStateListener stateListener) {
        int code;
        synchronized (BillingStandIn.class) {
            code = BillingStandIn.responseCode;
        }
        ready = code == BillingResponseCode.OK;
        stateListener.onBillingSetupFinished(result(code));
    }

    public void endConnection() {
        ready = false;
    }

    /**
     * The feature argument is ignored here, so any feature reports OK while connected, whereas
     * Play Billing answers for each feature.
     */
    public BillingResult isFeatureSupported(String feature) {
        int code = code();
        return result(code == BillingResponseCode.OK ? BillingResponseCode.OK : code);
    }

    public void queryProductDetailsAsync(QueryProductDetailsParams params, ProductDetailsResponseListener l) {
        int code = code();
        List<ProductDetails> found = new ArrayList<>();
        if (code == BillingResponseCode.OK) {
            synchronized (BillingStandIn.class) {
                for (QueryProductDetailsParams.Product p : params.products) {
                    for (ProductDetails d : BillingStandIn.products) {
                        if (d.getProductId().equals(p.productId)
                                && (p.productType == null || p.productType.equals(d.getProductType()))) {
                            found.add(d);
                        }
                    }
                }
            }
        }
        l.onProductDetailsResponse(result(code), found);
    }

    public void querySkuDetailsAsync(SkuDetailsParams params, SkuDetailsResponseListener l) {
        int code = code();
        List<SkuDetails> found = new ArrayList<>();
        if (code == BillingResponseCode.OK) {
            synchronized (BillingStandIn.class) {
                for (SkuDetails d : BillingStandIn.skuDetails) {
                    if (params.skus.contains(d.getSku()) && (params.type == null || params.type.equals(d.getType()))) {
                        found.add(d);
                    }
                }
            }
        }
        l.onSkuDetailsResponse(result(code), found);
    }

    /** Owned purchases of the stand-in store; it sells one-time products only, so a subscription query is empty. */
    public void queryPurchasesAsync(QueryPurchasesParams params, PurchasesResponseListener l) {
        int code = code();
        List<Purchase> found = new ArrayList<>();
        if (code == BillingResponseCode.OK && !ProductType.SUBS.equals(params.productType)) {
            synchronized (BillingStandIn.class) {
                found.addAll(BillingStandIn.owned);
            }
        }
        l.onQueryPurchasesResponse(result(code), found);
    }

    /**
     * Opens the stand-in purchase flow. Its outcome reaches the client's listener afterwards, on the main
     * thread: the purchase a test has set up, else USER_CANCELED (unpaid).
     */
    public BillingResult launchBillingFlow(Activity activity, BillingFlowParams params) {
        // Unlike Play Billing, this stub shows no purchase screen and ignores both the activity
        // and the params.
        int code = code();
        if (code != BillingResponseCode.OK) {
            return result(code);
        }
        final Purchase purchase;
        synchronized (BillingStandIn.class) {
            purchase = BillingStandIn.nextPurchase;
            BillingStandIn.nextPurchase = null;
            if (purchase != null) {
                BillingStandIn.owned.add(purchase);
            }
        }
        new Handler(Looper.getMainLooper()).post(() -> {
            if (listener == null) {
                return;
            }
            if (purchase == null) {
                listener.onPurchasesUpdated(result(BillingResponseCode.USER_CANCELED), null);
            } else {
                listener.onPurchasesUpdated(result(BillingResponseCode.OK), Collections.singletonList(purchase));
            }
        });
        return result(BillingResponseCode.OK);
    }

    public void consumeAsync(ConsumeParams params, ConsumeResponseListener l) {
        int code = code();
        if (code == BillingResponseCode.OK) {
            code = BillingResponseCode.ITEM_NOT_OWNED;
            synchronized (BillingStandIn.class) {
                for (Purchase p : BillingStandIn.owned) {
                    if (p.getPurchaseToken().equals(params.purchaseToken)) {
                        BillingStandIn.owned.remove(p);
                        code = BillingResponseCode.OK;
                        break;
                    }
                }
            }
        }
        l.onConsumeResponse(result(code), params.purchaseToken);
    }

    public static final class Builder {
        private PurchasesUpdatedListener listener;

        public Builder setListener(PurchasesUpdatedListener listener) {
            this.listener = listener;
            return this;
        }

        /**
         * This stub does nothing here, while Play Billing records that pending purchases are
         * supported.
         */
        public Builder enablePendingPurchases() {
            return this;
        }

        /**
         * Here a null listener is accepted without a check, whereas Play Billing's build() throws
         * IllegalArgumentException.
         */
        public BillingClient build() {
            return new BillingClient(listener);
        }
    }

    public static final class BillingResponseCode {
        public static final int SERVICE_TIMEOUT = -3;
        public static final int FEATURE_NOT_SUPPORTED = -2;
        public static final int SERVICE_DISCONNECTED = -1;
        public static final int OK = 0;
        public static final int USER_CANCELED = 1;
        public static final int SERVICE_UNAVAILABLE = 2;
        public static final int BILLING_UNAVAILABLE = 3;
        public static final int ITEM_UNAVAILABLE = 4;
        public static final int DEVELOPER_ERROR = 5;
        public static final int ERROR = 6;
        public static final int ITEM_ALREADY_OWNED = 7;
        public static final int ITEM_NOT_OWNED = 8;

        private BillingResponseCode() {
        }
    }

    public static final class ProductType {
        public static final String INAPP = "inapp";
        public static final String SUBS = "subs";

        private ProductType() {
        }
    }

    public static final class SkuType {
        public static final String INAPP = "inapp";
        public static final String SUBS = "subs";

        private SkuType() {
        }
    }

    public static final class FeatureType {
        public static final String SUBSCRIPTIONS = "subscriptions";
        public static final String PRODUCT_DETAILS = "fff";

        private FeatureType() {
        }
    }
}
