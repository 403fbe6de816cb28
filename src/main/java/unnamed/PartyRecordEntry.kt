package unnamed

import com.netease.cloudmusic.common.ApplicationWrapper

class PartyRecordEntry : LabeledOption {
    override val title: String
        get() = "use_record"

    override val subtitle: String
        get() = "party"

    override val description: String
        get() = ApplicationWrapper.getInstance().getString(StringResources4.chatRoom_partyToRecord)
}
