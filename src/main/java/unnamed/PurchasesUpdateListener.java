/*
 * Callback that receives a billing result together with the list of purchases it concerns; both
 * are declared non-null.
 */
package unnamed;

import androidx.annotation.NonNull;

import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.Purchase;

import java.util.List;

public interface PurchasesUpdateListener {

    void onPurchasesUpdated(@NonNull BillingResult billingResult,
                            @NonNull List<Purchase> purchases);
}
