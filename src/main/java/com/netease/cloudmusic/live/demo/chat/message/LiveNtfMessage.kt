/*
 * Base for live notification messages that carry a sender and a room number. These messages are
 * hidden from the room unless a subclass overrides isShowInRoom. toString lists every non-null
 * property by reflection.
 */
package com.netease.cloudmusic.live.demo.chat.message

import com.netease.bae.user.i.meta.Profile
import com.netease.live.im.message.NtfMessage
import org.json.JSONObject
import unnamed.ImEnvelope
import kotlin.reflect.full.memberProperties

open class LiveNtfMessage(type: Int) : NtfMessage(type) {
    var user: Profile? = null
    /**
     * Stays 0 until something assigns a room number.
     */
    var liveRoomNo: Long = 0L

    open fun isShowInRoom(): Boolean {
        return false
    }

    protected override fun parse(raw: ImEnvelope, json: JSONObject?) {
        // Parsing only delegates to NtfMessage, so subclasses add their own field handling.
        super.parse(raw, json)
    }

    override fun toString(): String {
        val classObj = this::class
        val sb = StringBuilder()
        classObj.memberProperties.forEach {
            // Unlike BaseChatMessage.toString, isAccessible is not set before each getter call.
            val value = it.getter.call(this@LiveNtfMessage)
            if (value != null) {
                sb.append(it.name)
                sb.append(" ")
                sb.append(value)
                sb.append(" ")
            }
        }
        return sb.toString()
    }
}
