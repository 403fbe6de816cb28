/*
 * Template-based system image message of type 5. It is invalid whenever isInviteClosedByVersion is
 * true, and it exposes the attachment's image.
 */
package team.message

import com.netease.nimlib.sdk.msg.model.IMMessage
import unnamed.isInviteClosedByVersion

class TeamSysImageMessage(raw: IMMessage) : TeamTemplateBaseMessage(5, raw) {
    override fun isValid() = !isInviteClosedByVersion()

    /**
     * Hides "first_credit_income" always, and hides "cp_cottage_notice" when invites are closed by
     * version, before the base check.
     */
    override fun hasContent() =
        attachment?.ext?.type != "first_credit_income"
                && !(isInviteClosedByVersion() && attachment?.ext?.type == "cp_cottage_notice")
                && super.hasContent()

    val image: String?
        get() = attachment?.image
}
