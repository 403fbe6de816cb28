package com.netease.cloudmusic.live.demo.familyteam.message

import com.netease.cloudmusic.live.demo.chat.message.BaseChatMessage

/**
 * Type 6011: the family room's visitor mode changed (1 open, 2 and 4 members only, 3 and 5 only
 * the king and managers may ask to speak).
 */
class FamilyModeChangeMessage : BaseChatMessage(6011) {

    var familyId: Long = 0

    var visitorModel: Int = 0
}
