/*
 * Base class for custom IM attachments, where each subclass supplies its own JSON. toJson(send)
 * nests that JSON as a string under content, next to type, inside an envelope with msgType 143;
 * send is not used.
 */
package com.netease.cloudmusic.live.demo.chat.im

import com.netease.cloudmusic.INoProguard
import com.netease.cloudmusic.network.INetworkService
import com.netease.nimlib.sdk.msg.attachment.MsgAttachment
import com.squareup.moshi.Moshi
import org.json.JSONObject
import unnamed.ServiceLocator

abstract class ChatAttachment : MsgAttachment, INoProguard {
    /**
     * Marked transient, so Moshi's reflective adapters leave this field and moshi out of subclass
     * JSON.
     */
    @Transient
    var type = ""

    @Transient
    protected val moshi: Moshi = ServiceLocator.getService(INetworkService::class.java).moshi

    override fun toJson(send: Boolean): String {
        val json = JSONObject()
        val data = JSONObject()
        data.put("type", type)
        data.put("content", toJson())
        json.put("msgType", 143)
        json.put("content", data)
        return json.toString()
    }

    abstract fun toJson(): String

    open fun isValid() = true
}
