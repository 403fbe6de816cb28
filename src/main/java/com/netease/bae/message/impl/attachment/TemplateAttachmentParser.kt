/*
 * Builds a TemplateAttachment from the object under content, parsed as a TemplateCard with a
 * lazily fetched Moshi, and tags it with the fixed type templateText.
 */
package com.netease.bae.message.impl.attachment

import com.netease.cloudmusic.network.INetworkService
import com.netease.nimlib.sdk.msg.attachment.MsgAttachment
import com.squareup.moshi.Moshi

import org.json.JSONObject

import meta.TemplateCard

import unnamed.AttachmentParser
import unnamed.ServiceLocator

class TemplateAttachmentParser : AttachmentParser {
    private val moshiLazy: Lazy<Moshi> = lazy {
        ServiceLocator.instance.getService(INetworkService::class.java).moshi
    }

    private val moshi: Moshi
        get() = moshiLazy.value
    override fun parseAttachment(attach: JSONObject): MsgAttachment? {

        var attachment: TemplateAttachment?
        if (attach.isNull("content")) return null
        val content = attach.optJSONObject("content")

        // The object is turned back into text because the Moshi adapter reads JSON strings, not
        // JSONObject.
        val template = moshi.adapter(TemplateCard::class.java).fromJson(content.toString())

        // The attachment is built even if fromJson returned null for the card.
        attachment = TemplateAttachment()
        attachment.templateContent = template
        // Both fields get the same fixed value, whereas TemplateExtAttachmentParser uses its
        // constructor type instead.
        attachment.type = "templateText"
        attachment.templateType = "templateText"
        return attachment
    }
}
