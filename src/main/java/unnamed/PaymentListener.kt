package unnamed

import com.android.billingclient.api.Purchase

/**
 * What a Google Play payment tells its starter: the purchase with the order it pays (and whether
 * the item was already owned), or the failure code.
 */
interface PaymentListener<T> {
    fun onPurchased(purchase: Purchase, result: T, itemAlreadyOwned: Boolean)

    fun onFailed(code: Int)
}
