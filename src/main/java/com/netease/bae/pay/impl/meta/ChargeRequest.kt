/*
 * A charge request whose client type defaults to the Android constant. It also records a monotonic
 * timestamp when it is created.
 */
package com.netease.bae.pay.impl.meta

import android.os.SystemClock
import com.netease.cloudmusic.INoProguard
import java.io.Serializable

data class ChargeRequest(
    var channel: String? = null,
    var clientType: String = Client_Type_Android,
    var num: Int? = null,
    var productId: String? = null,
    var product: ProductMeta? = null,
    var source: String? = null,
    var rechargeType: String? = null,
    var countryCode: String? = ""
) : Serializable, INoProguard {
    /**
     * Declared in the body, so it is left out of equals, hashCode and toString, and copy() takes a
     * fresh time.
     */
    val start = SystemClock.elapsedRealtime()
}
