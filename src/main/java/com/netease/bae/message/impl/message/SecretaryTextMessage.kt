/*
 * Wraps a type-13 official text message and, during parse, builds a styled copy of the
 * attachment's desc with web addresses turned into links.
 */
package com.netease.bae.message.impl.message

import android.text.SpannableStringBuilder
import android.text.util.Linkify
import com.netease.bae.message.impl.attachment.OfficialTextAttachment
import com.netease.nimlib.sdk.msg.model.IMMessage
import unnamed.ImEnvelope
import unnamed.Serialized
import unnamed.replaceUrlSpans

class SecretaryTextMessage(raw: IMMessage) : SingleMessage(13, raw) {
    val attachment: OfficialTextAttachment? = raw.attachment as? OfficialTextAttachment

    /**
     * Built during parse and excluded from serialization, so it stays null until parse runs with a
     * non-null desc.
     */
    @Serialized(false)
    var templateSpan: SpannableStringBuilder? = null

    override fun parse(wrap: ImEnvelope) {
        super.parse(wrap)
        attachment?.desc?.let { desc ->
            val ssb = SpannableStringBuilder(desc)
            // Linkify first adds spans for web addresses in desc; replaceUrlSpans is then applied
            // to that same builder before it is stored.
            Linkify.addLinks(ssb, Linkify.WEB_URLS)
            replaceUrlSpans(ssb)
            this.templateSpan = ssb
        }
    }

    override fun isOfficialMsg(): Boolean = true

    override fun isShow(): Boolean = true
}
