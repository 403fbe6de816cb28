package unnamed

import com.android.billingclient.api.b
import com.android.billingclient.api.g

/**
 * Any reflection failure, or a value that is not a String, returns null.
 */
fun g.readPrivateStringField(): String? {
    runCatching {
        val field = javaClass.getDeclaredField("zza")
        field.isAccessible = true
        return field.get(this) as? String
    }
    return null
}

fun b.isFffSupported(): Boolean {
    // True only when c("fff").b() returns 0.
    return c("fff").b() == 0
}
