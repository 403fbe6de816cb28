// Stand-in for Google Play Billing (com.android.billingclient): no store here, so it answers unpaid.
package com.android.billingclient.api;

public interface ProductDetailsResponseListener {
    void onProductDetailsResponse(BillingResult billingResult, java.util.List<ProductDetails> productDetailsList);
}
