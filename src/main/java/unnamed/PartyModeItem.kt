/*
 * Labeled option with the fixed title "party" and subtitle "vchat", a description loaded from
 * string resources and the inherited enabled state.
 */
package unnamed

import com.netease.cloudmusic.common.ApplicationWrapper

class PartyModeItem : LabeledOption {
    override fun isEnabled(): Boolean {
        return super.isEnabled()
    }

    override fun getTitle(): String {
        return "party"
    }

    override fun getSubtitle(): String {
        return "vchat"
    }

    override fun getDescription(): String {
        return ApplicationWrapper.getInstance()
            .getString(StringResourceIds4.chatRoom_vchatToParty)
    }
}
