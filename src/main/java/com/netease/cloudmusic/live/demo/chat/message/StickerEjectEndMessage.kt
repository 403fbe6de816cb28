/*
 * Room message of type 104 carrying a sticker and a count, and always shown in the room. For chat
 * room messages, parse runs the base parse first. It then passes the "serverExt" object and
 * afterwards the "clientExt" object through ImMessageParser and parseFromJson, in that order.
 */
package com.netease.cloudmusic.live.demo.chat.message

import android.content.Context
import com.netease.bae.message.impl.meta.EmoticonItem
import com.netease.cloudmusic.network.INetworkService
import com.netease.nimlib.sdk.chatroom.model.ChatRoomMessage
import com.squareup.moshi.Moshi
import org.json.JSONObject
import unnamed.ImEnvelope
import unnamed.ImMessageParser
import unnamed.ServiceLocator

// msgType = 104
class StickerEjectEndMessage : BaseChatMessage(104) {

    var sticker: EmoticonItem? = null
    var count = 0

    override fun parse(raw: ImEnvelope, obj: JSONObject?) {
        super.parse(raw, obj)
        // Only chat room messages get extension parsing. Other envelopes keep only what the base
        // parse set.
        if (raw.raw is ChatRoomMessage) {
            val serverExt = obj?.optJSONObject("serverExt")
            // The cast throws ClassCastException if the network service returns something other
            // than a Moshi instance.
            val moshi = ServiceLocator.instance.getService(INetworkService::class.java).getMoshi() as Moshi
            val parser = ImMessageParser(moshi)
            // 解析服务端扩展字段
            parser.parse(this, obj, serverExt)
            // parser.parse above runs even when serverExt is null, but parseFromJson runs only for
            // an extension that is present.
            serverExt?.let {
                parseFromJson(raw, it)
            }

            val clientExt = obj?.optJSONObject("clientExt")
            // 解析客户端扩展字段
            parser.parse(this, obj, clientExt)
            clientExt?.let {
                parseFromJson(raw, it)
            }
        }
    }

    override fun isShowInRoom(): Boolean {
        return true
    }

    /**
     * Content is reported ready unconditionally.
     */
    override fun preparedContent(context: Context): Boolean {
        return true
    }
}
