/*
 * Labeled option with a fixed title and subtitle, and a description read from string resources
 * through the application instance.
 */
package unnamed

import com.netease.cloudmusic.common.ApplicationWrapper

class PartyToMatchSwitch : LabeledOption {
    override fun getTitle(): String = "match"

    override fun getSubtitle(): String = "party"

    override fun getDescription(): String = ApplicationWrapper.getInstance().getString(R.string.chatRoom_partyToMatchTips)
}
