/*
 * Notification message holding an invitation's room number, title, subtitle and avatar URL, which
 * toMeta copies into a CpDialogData.
 */
package com.netease.cloudmusic.live.demo.message

import com.netease.live.im.message.NtfMessage

class CpInviteMessage : NtfMessage(113100) {

    var liveRoomNo: Long = 0
    var title: String = ""
    var subTitle: String = ""
    var avatarUrl: String = ""

    fun toMeta(): CpDialogData {
        return CpDialogData(
           title = title,
            subTitle = subTitle,
            liveRoomNo = liveRoomNo,
            avatarUrl =  avatarUrl
        )
    }
}
