package com.netease.cloudmusic.live.demo.chat.message

import com.netease.cloudmusic.live.demo.mic.pk.meta.PkFightSoldierMeta

/**
 * Made locally for each soldier of a PK fight, so that its dynamic image plays in the room's
 * animation queue; it never comes from or goes to the IM.
 */
class PkDynamicAnimMessage : BaseChatMessage(TYPE) {

    var mSoldier: PkFightSoldierMeta? = null

    companion object {
        const val TYPE = 113901
    }
}
