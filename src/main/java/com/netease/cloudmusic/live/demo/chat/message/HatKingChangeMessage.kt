package com.netease.cloudmusic.live.demo.chat.message

import com.netease.bae.user.i.meta.Profile

/**
 * The room's hat king passed from oldHatUser to newHatUser; either may be missing.
 */
class HatKingChangeMessage : BaseChatMessage(116002) {
    var oldHatUser: Profile? = null

    var newHatUser: Profile? = null
}
