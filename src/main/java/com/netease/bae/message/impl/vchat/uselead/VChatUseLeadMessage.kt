/*
 * Notification message of type 5020 carrying a user's profile, subtitle lines, voice and video
 * unlock flags, receive type and room type. convertToVChatMaleBreakMessage copies every field into
 * a new VChatMaleBreakMessage.
 */
package com.netease.bae.message.impl.vchat.uselead

import com.netease.live.im.message.NtfMessage

/**
 * 通话引导消息，可转换为
 * [com.netease.bae.message.impl.vchat.uselead.VChatMaleBreakMessage]
 */
class VChatUseLeadMessage : NtfMessage(5020) {

    var userId = ""
    var nickName = ""
    var avatarImgUrl = ""
    var subTitles  = listOf<String>()
    var voiceUnlock = false
    var videoUnlock = false
    var receiveType = "" // guide，引导； break，挽回
    /**
     * The defaults "" and 0 match none of the companion constants.
     */
    var roomType = 0

    /**
     * 复制全部字段，转换为 [VChatMaleBreakMessage]
     */
    fun convertToVChatMaleBreakMessage() = VChatMaleBreakMessage().apply {
        userId = this@VChatUseLeadMessage.userId
        nickName = this@VChatUseLeadMessage.nickName
        avatarImgUrl =  this@VChatUseLeadMessage.avatarImgUrl
        // The list reference is shared rather than copied, so both messages point to the same list
        // instance.
        subTitles  = this@VChatUseLeadMessage.subTitles
        voiceUnlock = this@VChatUseLeadMessage.voiceUnlock
        videoUnlock = this@VChatUseLeadMessage.videoUnlock
        receiveType = this@VChatUseLeadMessage.receiveType
        roomType = this@VChatUseLeadMessage.roomType
    }

    companion object {
        const val RECEIVE_TYPE_GUIDE = "guide"
        const val RECEIVE_TYPE_BREAK = "break"
        const val ROOM_TYPE_AUDIO = 1000
        const val ROOM_TYPE_VIDEO = 2000
    }
}
