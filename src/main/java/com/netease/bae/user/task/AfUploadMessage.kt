/*
 * Carries four event fields from a notification message and decodes eventExt as JSON into
 * RechargeUploadMeta, using the Moshi instance that ServiceLocator returns for INetworkService.
 */
package com.netease.bae.user.task

import com.netease.cloudmusic.common.framework.KAbsModel
import com.netease.cloudmusic.network.INetworkService
import com.netease.live.im.message.NtfMessage
import com.squareup.moshi.JsonClass
import unnamed.ServiceLocator

class AfUploadMessage : NtfMessage(100865) {

    var eventTime: Long = 0L
    var eventExt: String = ""
    var eventUID: String = ""
    var eventType: String = ""

    // Parses eventExt; null when it can't be read as a RechargeUploadMeta.
    fun getRechargeUpload(): RechargeUploadMeta? {
        // Any exception from the service lookup, from building the adapter or from parsing becomes
        // a null result, not only malformed JSON.
        return runCatching {
            val adapter = ServiceLocator.getService(INetworkService::class.java)
                .getMoshi().adapter(RechargeUploadMeta::class.java)
            adapter.fromJson(eventExt)
        }.getOrNull()
    }

    /**
     * generateAdapter = true pairs this class with AfUploadMessage_RechargeUploadMetaJsonAdapter,
     * which requires all four properties to be present.
     */
    @JsonClass(generateAdapter = true)
    class RechargeUploadMeta(
        var productId: String,
        var orderId: String,
        var price: Double,
        var currency: String,
    ) : KAbsModel()

    companion object {
        const val TYPE_REAL_PERSON_SUCCESS = "real_person_success"
        const val TYPE_RECHARGE_SUCCESS = "recharge_success"
    }
}
