/*
 * Builds a TemplateAttachment from a TemplateCard found in one of two places inside the content
 * object, tagged with the type given to the constructor. extActionParam is tried first, and
 * content.content only when that gave no card. If neither gives a card, or content is missing, the
 * result is null.
 */
package com.netease.bae.message.impl.attachment

import com.netease.cloudmusic.network.INetworkService
import com.netease.nimlib.sdk.msg.attachment.MsgAttachment
import com.squareup.moshi.Moshi

import org.json.JSONObject

import meta.TemplateCard

import unnamed.AttachmentParser
import unnamed.ServiceLocator

class TemplateExtAttachmentParser(private val type: String) : AttachmentParser {
    private val moshiLazy: Lazy<Moshi> = lazy {
        ServiceLocator.instance.getService(INetworkService::class.java).moshi
    }

    private val moshi: Moshi
        get() = moshiLazy.value

    override fun parseAttachment(attach: JSONObject): MsgAttachment? {

        var template: TemplateCard? = null

        if (attach.isNull("content")) return null
        val content = attach.optJSONObject("content")

        if (!content.isNull("extActionParam")) {
            val ext = content.optJSONObject("extActionParam")
            // optJSONObject returns null when extActionParam holds a non-object such as a string,
            // so that case falls through to the second source.
            if (ext != null) {
                template = moshi.adapter(TemplateCard::class.java).fromJson(ext.toString())
            }
        }

        // Runs when extActionParam was missing, not an object, or parsed to null.
        if (null == template) {
            if (!content.isNull("content")) {
                val ext = content.optJSONObject("content")
                template = moshi.adapter(TemplateCard::class.java).fromJson(ext.toString())
            }
        }
        // Unlike TemplateAttachmentParser, no attachment is returned without a card.
        if (null == template) return null

        val attachment = TemplateAttachment()
        attachment.templateContent = template
        // Both fields copy the constructor type, so one parser class can serve several template
        // types.
        attachment.type = type
        attachment.templateType = type
        return attachment
    }
}
