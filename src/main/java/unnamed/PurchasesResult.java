/*
 * Immutable pairing of a billing result with the purchases list returned alongside it. The list is
 * raw-typed, may be null and is returned exactly as given.
 */
package unnamed;

import androidx.annotation.Nullable;

import com.android.billingclient.api.BillingResult;

import java.util.List;

public final class PurchasesResult {
    private final BillingResult billingResult;
    @Nullable
    private final List purchases;

    public PurchasesResult(BillingResult billingResult, @Nullable List purchases) {
        this.purchases = purchases;
        this.billingResult = billingResult;
    }

    public final BillingResult getBillingResult() {
        return this.billingResult;
    }

    @Nullable
    public final List getPurchases() {
        return this.purchases;
    }
}
