/*
 * Holds a familyId and a joinType string, with three page name constants in the companion.
 */
package com.netease.cloudmusic.live.demo.header.vm

import com.netease.cloudmusic.common.framework.KAbsModel

data class JoinRequest(val familyId: String, val joinType: String) : KAbsModel() {
    companion object {
        const val Red = "redPacketPage"
        const val Chat = "chatPage"
        const val Profile = "materialPage"
    }
}
