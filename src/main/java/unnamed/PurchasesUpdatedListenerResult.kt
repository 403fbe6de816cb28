/*
 * Bundles a Play Billing result with a nullable purchase list.
 */
package unnamed

import com.android.billingclient.api.BillingResult
import com.android.billingclient.api.Purchase

data class PurchasesUpdatedListenerResult(
    val result: BillingResult,
    val purchases: List<Purchase>?
)
