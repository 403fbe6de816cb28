package unnamed

import com.android.billingclient.api.BillingClient

/**
 * The last billing client whose hash code was taken, and that hash.
 */
object HashCodeCache {
    var client: BillingClient? = null
    var clientHash: Int = 0
}
