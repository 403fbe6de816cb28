/*
 * Identifies a conversation by contact id and session type, defaulting to P2P. It converts to a
 * fastjson object, to and from the unique id string built by SessionUtils, and from integer type
 * codes.
 */
package com.netease.live.im.contact

import com.alibaba.fastjson.JSONObject
import com.netease.cloudmusic.INoProguard
import com.netease.live.im.utils.SessionUtils
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class QueryRequest(val contactId: String, val sessionType: SessionTypeEnum = SessionTypeEnum.P2P) : INoProguard {

    fun toJson() : JSONObject {
        return JSONObject().apply {
            put("contactId", contactId)
            // Only Team is written as 1; every other type, ChatRoom and None included, is written
            // as 0.
            put("sessionType", when (sessionType) {
                SessionTypeEnum.Team -> 1
                else -> 0
            })
        }
    }

    companion object {
        const val SESSION_TYPE_P2P = 0
        const val SESSION_TYPE_TEAM = 1
        const val SESSION_TYPE_CHAT = 2

        /**
         * Codes outside 0, 1 and 2 map to SessionTypeEnum.None instead of failing.
         */
        fun toSessionType(type: Int) : SessionTypeEnum {
            return when(type) {
                SESSION_TYPE_CHAT -> SessionTypeEnum.ChatRoom
                SESSION_TYPE_TEAM -> SessionTypeEnum.Team
                SESSION_TYPE_P2P -> SessionTypeEnum.P2P
                else -> SessionTypeEnum.None
            }
        }

        fun fromUniqueId(uniqueId: String) : QueryRequest {
            val (id, type) = SessionUtils.parseUniqueId(uniqueId)
            return QueryRequest(id, type)
        }
    }

    /**
     * Rebuilt from the current fields on every read.
     */
    val uniqueId get() = SessionUtils.buildUniqueId(contactId, sessionType)

    override fun toString() = "QueryRequest(id='$contactId'"
}
