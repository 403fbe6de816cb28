/*
 * Describes a purchasable product with its price fields, month count and payment channels, and
 * filters those channels using remote configuration.
 */
package com.netease.bae.pay.impl.meta

import com.alibaba.fastjson.JSONArray
import com.netease.cloudmusic.INoProguard
import com.netease.cloudmusic.common.ApplicationWrapper
import com.netease.cloudmusic.utils.ChannelUtil
import com.squareup.moshi.JsonClass
import java.io.Serializable
import unnamed.SimilarConfigs

@JsonClass(generateAdapter = true)
data class ProductMeta(
    var channels: List<Channel>? = null,
    var coin: String? = null,
    var currencyCode: String? = null,
    var currencyNum: String? = null,
    var month: Int? = 0,
    var googleProductId: String? = null,
) : Serializable, INoProguard {

    /**
     * Drops every channel whose channelCode is "google" when the app's current channel appears in
     * the "global#disableChannel" array. Other channels are kept, non-string entries in the array
     * are ignored, and a null channels list yields null. With an empty array, nothing is removed.
     */
    fun getRealChannels(): List<Channel>? {
        val channel = ChannelUtil.getChannel(ApplicationWrapper.getInstance(), ChannelUtil.channel)
        val array = SimilarConfigs.instance
            .getSimilarValue("global#disableChannel", JSONArray())
        val list = array.map { it as? String }.filterNotNull()
        return channels?.filter {
            val isRemovedGoogePlay = list.contains(channel) && it.channelCode == "google"
            !isRemovedGoogePlay
        }
    }
}
