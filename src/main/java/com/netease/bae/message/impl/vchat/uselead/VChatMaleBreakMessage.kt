/*
 * Notification message holding the same fields as VChatUseLeadMessage, filled by copying them in
 * that class's converter.
 */
package com.netease.bae.message.impl.vchat.uselead

import com.netease.live.im.message.NtfMessage

/**
 * 由 [VChatUseLeadMessage.convertToVChatMaleBreakMessage] 生成的消息
 */
class VChatMaleBreakMessage : NtfMessage(-1) {

    var userId = ""
    var nickName = ""
    var avatarImgUrl = ""
    var subTitles  = listOf<String>()
    var voiceUnlock = false
    var videoUnlock = false
    var receiveType = "" // guide，引导； break，挽回
    var roomType = 0
}
