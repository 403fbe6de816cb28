/*
 * Chat message updating privacy chat timing, plus an autoOnPos flag that defaults to false.
 */
package com.netease.cloudmusic.live.demo.message

import com.netease.cloudmusic.live.demo.chat.message.BaseChatMessage

class PrivacyUpdateTimeMessage : BaseChatMessage(119004) {

    var serverTime: Long = 0

    var endTime: Long = 0

    var chatTimeSeconds: Int = 0

    var autoOnPos: Boolean = false
}
