/*
 * A team sticker message that fills its fields from two JSON sections of the raw envelope,
 * serverExt and clientExt. Each section goes through ImMessageParser and then through
 * parseFromJson.
 */
package com.netease.bae.message.impl.attachment

import com.netease.bae.message.impl.meta.EmoticonItem
import com.netease.bae.message.impl.meta.RandomStickResult
import com.netease.cloudmusic.network.INetworkService
import com.netease.nimlib.sdk.msg.model.IMMessage
import com.squareup.moshi.Moshi
import org.json.JSONObject
import team.meta.TeamMessage
import unnamed.ImEnvelope
import unnamed.ImMessageParser
import unnamed.ServiceLocator

class FamilyStickerMessage: TeamMessage {
    companion object {
        /**
         * This value is passed to TeamMessage as the message type.
         */
        const val TYPE_STICK = 103
    }

    var random: RandomStickResult? = null
    var sticker: EmoticonItem? = null

    constructor(raw: IMMessage) : super(TYPE_STICK, raw)

    override fun parse(raw: ImEnvelope, json: JSONObject?) {
        val serverExt = json?.optJSONObject("serverExt")
        // One parser is built from the network service's moshi instance and is reused for both
        // sections.
        val parser = ImMessageParser(ServiceLocator.instance.getService(INetworkService::class.java).moshi as Moshi)
        // parser.parse is called even when a section is missing, in which case it receives null.
        // parseFromJson only runs for a section that is present.
        parser.parse(this, json, serverExt)
        if (serverExt != null) {
            this.parseFromJson(raw, serverExt)
        }

        // clientExt is processed second, so its parseFromJson call runs after the serverExt one.
        val clientExt = json?.optJSONObject("clientExt")
        parser.parse(this, json, clientExt)
        if (clientExt != null) {
            this.parseFromJson(raw, clientExt)
        }
    }
}
