/*
 * Holds a template message's image, template type, ext data and card, and serializes the whole
 * object through a Moshi adapter for its own class.
 */
package com.netease.bae.message.impl.attachment

import com.netease.live.im.attachment.SingleAttachment

import meta.TemplateCard
import meta.TemplateExt

class TemplateAttachment : SingleAttachment() {

    var image = ""
    var templateType = ""
    var ext: TemplateExt? = null
    var templateContent: TemplateCard? = null

    override fun toJson(): String {
        return moshi.adapter(TemplateAttachment::class.java)
            .toJson(this)
    }
}
