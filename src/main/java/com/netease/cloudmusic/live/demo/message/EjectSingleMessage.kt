/*
 * Builds an eject message from an IM envelope and its JSON. parse lets the base class read its
 * part first, then converts the nested "eject" object into an EjectIm with the network service's
 * Moshi adapter, and reads the target userId.
 */
package com.netease.cloudmusic.live.demo.message

import com.netease.bae.message.impl.meta.EjectIm
import com.netease.cloudmusic.live.demo.chat.message.BaseChatMessage
import com.netease.cloudmusic.network.INetworkService
import org.json.JSONObject
import unnamed.ImEnvelope
import unnamed.ServiceLocator

class EjectSingleMessage : BaseChatMessage(105) {

    var ejectIm: EjectIm? = null
    //推送给用户
    var userId: String? = null

    override fun parse(raw: ImEnvelope, json: JSONObject?) {
        super.parse(raw, json)
        // When json is null or has no "eject" object, the nullable toString gives the text "null",
        // and that text is what the adapter receives.
        val str = json?.optJSONObject("eject").toString()
        val coverAdapter = ServiceLocator.getService(INetworkService::class.java).moshi.adapter(EjectIm::class.java)
        ejectIm = coverAdapter.fromJson(str)
        userId = json?.optString("userId")
    }
}
