/*
 * Base for template messages. It takes a TemplateAttachment from the raw message and is valid only
 * when that attachment reports itself valid. After the base parse it builds a styled span from the
 * attachment's template card. By default it is not visible in session.
 */
package team.message

import android.text.SpannableStringBuilder
import com.netease.bae.message.impl.attachment.TemplateAttachment
import com.netease.nimlib.sdk.msg.model.IMMessage
import meta.TemplateCard
import team.meta.TeamMessage
import unnamed.ImEnvelope
import unnamed.ParseField
import unnamed.buildTemplateText

open class TeamTemplateBaseMessage(msgType: Int, raw: IMMessage) : TeamMessage(msgType, raw) {

    val attachment = raw.attachment as? TemplateAttachment

    val templateCard: TemplateCard?
        get() = attachment?.templateContent

    override fun isValid() = attachment?.isValid() == true


    /**
     * Marked ParseField(false); the span is built from templateCard in parse instead.
     */
    @property:ParseField(false)
    var templateSpan: SpannableStringBuilder? = null

    override fun parse(wrap: ImEnvelope) {
        super.parse(wrap)
        // Runs after super.parse. templateSpan is excluded from field parsing and is set only
        // here.
        templateSpan = buildTemplateText(templateCard)
    }

    override fun isVisibleInSession() = false
}
