package com.netease.cloudmusic.live.demo.message

import com.netease.cloudmusic.live.demo.chat.message.LiveNtfMessage

/**
 * Type code 91001: a family's notices changed; familyId names the family.
 */
class FamilyNotifyMessage : LiveNtfMessage(91001) {
    var familyId: Long = 0
}
