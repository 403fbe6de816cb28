/*
 * Base class for template-card messages. It takes the raw attachment as a TemplateAttachment and,
 * after normal parsing, builds a styled text span from that attachment's template card.
 */
package com.netease.bae.message.impl.message

import android.text.SpannableStringBuilder
import com.netease.bae.message.impl.attachment.TemplateAttachment
import com.netease.nimlib.sdk.msg.model.IMMessage
import meta.TemplateCard
import unnamed.ImEnvelope
import unnamed.JsonParse
import unnamed.buildTemplateText

open class TemplateBaseMessage(msgType: Int, raw: IMMessage) : SingleMessage(msgType, raw) {

    /**
     * Null when the raw attachment is of another type; templateCard is then null and isValid is
     * false.
     */
    @JsonParse(false)
    val attachment: TemplateAttachment? = raw.attachment as? TemplateAttachment

    @JsonParse(false)
    var templateSpan: SpannableStringBuilder? = null

    @JsonParse(false)
    val templateCard: TemplateCard?
        get() = attachment?.templateContent

    override fun parse(wrap: ImEnvelope) {
        // Runs the full SingleMessage parse first, so the extension fields are filled before the
        // span is built.
        super.parse(wrap)
        templateSpan = buildTemplateText(templateCard)
    }

    override fun isValid(): Boolean {
        return attachment?.isValid() ?: false
    }
}
