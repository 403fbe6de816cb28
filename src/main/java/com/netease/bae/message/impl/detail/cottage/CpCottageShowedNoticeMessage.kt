/*
 * Notification message with type 4209 that carries the user id a pendant notice concerns.
 */
package com.netease.bae.message.impl.detail.cottage

import com.netease.live.im.message.NtfMessage

class CpCottageShowedNoticeMessage : NtfMessage(4209) {

    //目标用户id
    var targetUserId: Long = 0


}
