/*
 * Chat message starting a privacy chat, carrying its chatId, server time, end time and chat length
 * in seconds.
 */
package com.netease.cloudmusic.live.demo.message

import com.netease.cloudmusic.live.demo.chat.message.BaseChatMessage

class PrivacyChatStartMessage : BaseChatMessage(119005) {

    var chatId: String = ""

    var serverTime: Long = 0

    var endTime: Long = 0

    var chatTimeSeconds: Int = 0
}
