/*
 * Chat message reporting the end of a privacy chat, with server time, end time and chat length.
 */
package com.netease.cloudmusic.live.demo.message

import com.netease.cloudmusic.live.demo.chat.message.BaseChatMessage

class PrivacyChatEndMessage : BaseChatMessage(119006) {

    var serverTime: Long = 0

    var endTime: Long = 0

    var chatTimeSeconds: Int = 0

}
