/*
 * Receives a billing result together with the purchases it concerns; the purchase list may be
 * null, so implementations must check it before iterating.
 */
package unnamed;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.Purchase;

import java.util.List;

public interface PurchasesUpdatedListener {
    void onPurchasesUpdated(@NonNull BillingResult billingResult,
                            @Nullable List<Purchase> purchases);
}
