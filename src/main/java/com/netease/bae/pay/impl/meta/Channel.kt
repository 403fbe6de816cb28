/*
 * A payment channel and product entry, serialized through Moshi's generated adapter. Only the
 * channel code and product id decide whether it is usable.
 */
package com.netease.bae.pay.impl.meta

import android.text.TextUtils
import com.netease.cloudmusic.INoProguard
import com.squareup.moshi.JsonClass
import java.io.Serializable

@JsonClass(generateAdapter = true)
data class Channel(
    var channelCode: String? = null,
    var channelName: String? = null,
    var channelIcon: String? = null,
    var productId: String? = null,
    var selected: Boolean = false,
    var currency: String? = null,
    var price: String? = null,
    var recommend: Int = 0,
    var coin: String = ""
) : Serializable, INoProguard {

    /**
     * Null and empty strings both count as missing here.
     */
    fun isValid(): Boolean {
        return !TextUtils.isEmpty(this.channelCode) &&
                !TextUtils.isEmpty(this.productId)
    }
}
