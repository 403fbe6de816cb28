package unnamed;

import androidx.annotation.NonNull;

import com.android.billingclient.api.BillingResult;

/**
 * Google BillingClient 连接的监听器，负责监听连接完成或连接断开的回调
 */
public interface BillingStateListener extends com.android.billingclient.api.BillingClientStateListener {

    /**
     * 当 BillingClient 连接完成时调用
     */
    void onBillingSetupFinished(@NonNull BillingResult billingResult);


    /**
     * 当 BillingClient 与 Google Play 连接断开时调用
     */
    void onBillingServiceDisconnected();

}
