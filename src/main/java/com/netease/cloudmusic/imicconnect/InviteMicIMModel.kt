/*
 * Mutable model of a mic invite message: target user ids, server time, room number, admin type,
 * bind flag and MicUser.
 */
package com.netease.cloudmusic.imicconnect

import com.netease.cloudmusic.common.framework.AbsModel

class InviteMicIMModel : AbsModel() {
    var toUserList: List<Long> = emptyList()
    var serverTime: Long = 0L
    var agoraRoomNo: Long = 0L
    var adminType: Int = 0
    var hasBindPhone: Boolean = false
    var user: MicUser? = null
}
