/*
 * Room message of type 103 holding a sticker item and a random-sticker result, always shown in the
 * room. Its parse takes the same path as the type-104 sticker message. The base parse runs first,
 * then, for chat room messages only, the server extension and after it the client extension. Each
 * extension goes to ImMessageParser, and also to parseFromJson when it is present.
 */
package com.netease.cloudmusic.live.demo.chat.message

import android.content.Context
import com.netease.bae.message.impl.meta.EmoticonItem
import com.netease.bae.message.impl.meta.RandomStickResult
import com.netease.cloudmusic.network.INetworkService
import com.netease.nimlib.sdk.chatroom.model.ChatRoomMessage
import com.squareup.moshi.Moshi
import org.json.JSONObject
import unnamed.ImEnvelope
import unnamed.ImMessageParser
import unnamed.ServiceLocator

// 房间内的 体贴消息
// msgType = 103
class StickerMessage : BaseChatMessage(103) {

    var sticker: EmoticonItem? = null
    var random: RandomStickResult? = null

    override fun parse(raw: ImEnvelope, obj: JSONObject?) {
        super.parse(raw, obj)
        if (raw.raw is ChatRoomMessage) {
            val serverExt = obj?.optJSONObject("serverExt")
            // A new parser is built on each parse call from the Moshi held by the network service.
            val moshi = ServiceLocator.instance.getService(INetworkService::class.java).getMoshi() as Moshi
            val parser = ImMessageParser(moshi)
            // 解析服务端扩展字段
            parser.parse(this, obj, serverExt)
            serverExt?.let {
                parseFromJson(raw, it)
            }

            val clientExt = obj?.optJSONObject("clientExt")
            // 解析客户端扩展字段
            parser.parse(this, obj, clientExt)
            // The client extension is applied after the server one.
            clientExt?.let {
                parseFromJson(raw, it)
            }
        }
    }

    override fun isShowInRoom(): Boolean {
        return true
    }

    override fun preparedContent(context: Context): Boolean {
        return true
    }
}
