/*
 * Labeled option with fixed title and subtitle strings; the description is read from app string
 * resources on each call.
 */
package unnamed

import com.netease.cloudmusic.common.ApplicationWrapper

class PartyRecordEntry : LabeledOption {
    override fun getTitle(): String = "use_record"

    override fun getSubtitle(): String = "party"

    override fun getDescription(): String = ApplicationWrapper.getInstance().getString(StringResources4.chatRoom_partyToRecord)
}
