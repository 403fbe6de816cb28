/*
 * Mutable model of a mic management message with a custom string form.
 */
package com.netease.cloudmusic.imicconnect

import com.netease.cloudmusic.common.framework.AbsModel

class MicManagementIMModel : AbsModel() {
    var serverTime: Long = 0L
    var action: Int = 0
    var agoraRoomNo: Long = 0L
    var agoraToken: String = ""
    var adminType: Int = 0

    /**
     * serverTime and adminType are left out; for example, action 1, room 5 and token t give
     * "action=1_agoraRoomNo=5_agoraToken=t".
     */
    override fun toString(): String {
        return "action=${action}_agoraRoomNo=${agoraRoomNo}_agoraToken=$agoraToken"
    }
}
