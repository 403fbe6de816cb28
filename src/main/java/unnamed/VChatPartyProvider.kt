/*
 * Labeled option with fixed title vchat and subtitle party; its description is a string resource
 * read from the application on each call.
 */
package unnamed

import com.netease.cloudmusic.common.ApplicationWrapper

class VChatPartyProvider : LabeledOption {
    override fun getTitle(): String {
        return "vchat"
    }

    override fun getSubtitle(): String {
        return "party"
    }

    override fun getDescription(): String {
        return ApplicationWrapper.getInstance().getString(StringResourceIds4.vchat_partyToVChatTips)
    }
}
