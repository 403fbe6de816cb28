package unnamed

import com.netease.cloudmusic.common.ApplicationWrapper

/**
 * Recording a voice message ("use_voice") asked for while a party room ("party") is active.
 */
class PartyVoiceMatch : LabeledOption {
    override fun getTitle(): String = "use_voice"

    override fun getSubtitle(): String = "party"

    override fun getDescription(): String = ApplicationWrapper.getInstance().getString(StringResources4.chatRoom_partyToRecord)
}
