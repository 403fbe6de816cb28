/*
 * Turns a nested JSON attachment into one of four Moshi-parsed attachment classes. parseAttachment
 * walks attach.content.content, reads an integer type and a string content from the innermost
 * object, and hands both to parseRealContent, which picks the adapter by that type. A missing or
 * JSON-null level, or an unmatched type code, yields null.
 */
package com.netease.bae.message.impl.attachment

import com.netease.cloudmusic.network.INetworkService
import com.netease.nimlib.sdk.msg.attachment.MsgAttachment
import com.squareup.moshi.Moshi

import org.json.JSONObject

import unnamed.AttachmentParser
import unnamed.ServiceLocator

class FamilyAttachmentParser(private val type: String) : AttachmentParser {

    companion object

    /**
     * The service lookup is deferred until the first parse, and its result is then reused for
     * every later parse by this instance.
     */
    private val moshiLazy: Lazy<Moshi> = lazy {
        ServiceLocator.instance.getService(INetworkService::class.java).moshi
    }

    private val moshi: Moshi
        get() = moshiLazy.value

    private fun parseRealContent(
        type: Int,
        realContent: String
    ): MsgAttachment? {
        // For example, type 114000 parses realContent as the rocket-coming class and then sets its
        // realType to 114000.
        return when (type) {
            30001 -> {
                moshi.adapter(CommonStyleAttachment::class.java)
                    .fromJson(realContent)
            }
            // Only the two rocket attachments record their source code in realType.
            114000 -> {
                moshi.adapter(FamilyTeamBigRocketComingMessageAttachment::class.java)
                    .fromJson(realContent)
                    ?.apply { realType = type }
            }
            114001 -> {
                moshi.adapter(FamilyTeamBigRocketLaunchMessageAttachment::class.java)
                    .fromJson(realContent)
                    ?.apply { realType = type }
            }
            113000 -> {
                moshi.adapter(FamilyMysteryBoxAttachment::class.java)
                    .fromJson(realContent)
            }
            else -> null
        }
    }

    override fun parseAttachment(attach: JSONObject): MsgAttachment? {
        return if (!attach.isNull("content")) {
            val content = attach.optJSONObject("content")
            if (!content.isNull("content")) {
                val child = content.optJSONObject("content")
                if (!child.isNull("type") && !child.isNull("content")) {
                    // optInt coerces a numeric string such as "30001". A non-numeric value gives
                    // 0, which matches no branch and returns null.
                    val realType = child.optInt("type")
                    // optString renders a nested object back to JSON text, so either a string or
                    // an object is accepted here.
                    val realContent = child.optString("content")
                    parseRealContent(realType, realContent)
                } else null
            } else null
        } else null
    }

}
