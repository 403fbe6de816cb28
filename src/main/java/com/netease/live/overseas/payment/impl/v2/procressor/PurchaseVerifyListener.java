/*
 * Captures the state of one purchase when it is created: the consume flag, the purchase, the
 * client, the charge result, the order id and the collection. When onPurchaseFinished fires, it
 * passes that state along with the billing result and message to
 * ConsumePurchasesCoroutine.handleConsumeResult.
 */
package com.netease.live.overseas.payment.impl.v2.procressor;

import com.android.billingclient.api.Purchase;
import com.android.billingclient.api.BillingClient;
import com.netease.live.overseas.payment.ChargeResult;

import unnamed.PurchaseCallback;
import unnamed.ObservableCollection;

public final class PurchaseVerifyListener implements PurchaseCallback {
    public final boolean consumeOnSuccess;
    public final Purchase purchase;
    public final BillingClient billingResult;
    public final ChargeResult chargeResult;
    public final long orderId;
    public final ObservableCollection callback;

    public PurchaseVerifyListener(boolean consumeOnSuccess, Purchase purchase, BillingClient billingResult, ChargeResult chargeResult,
                                  long orderId, ObservableCollection adapter) {
        this.consumeOnSuccess = consumeOnSuccess;
        this.purchase = purchase;
        this.billingResult = billingResult;
        this.chargeResult = chargeResult;
        this.orderId = orderId;
        // The constructor argument named adapter is stored in the field callback.
        this.callback = adapter;
    }

    @Override
    public final void onPurchaseFinished(com.android.billingclient.api.BillingResult result, String message) {
        PurchaseProcessor.ConsumePurchasesCoroutine.handleConsumeResult(consumeOnSuccess, purchase, billingResult, chargeResult, orderId, callback, result, message);
    }
}
