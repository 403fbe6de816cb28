package unnamed

import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.ProductDetails
import com.android.billingclient.api.Purchase

/**
 * Any reflection failure, or a value that is not a String, returns null.
 */
fun Purchase.readPrivateStringField(): String? {
    runCatching {
        val field = javaClass.getDeclaredField("zza")
        field.isAccessible = true
        return field.get(this) as? String
    }
    return null
}

fun BillingClient.isFffSupported(): Boolean {
    // True only when isFeatureSupported("fff") answers 0 (OK).
    return isFeatureSupported("fff").responseCode == 0
}

/**
 * The product's JSON as the store sent it, kept in the sku cache so that the details can be rebuilt
 * from it; null when it can't be read.
 */
fun ProductDetails.toCacheJson(): String? {
    runCatching {
        val field = javaClass.getDeclaredField("zza")
        field.isAccessible = true
        return field.get(this) as? String
    }
    return null
}
