package com.netease.cloudmusic.live.demo.message

import com.netease.cloudmusic.live.demo.chat.message.BaseChatMessage

/**
 * Notification type 115005: the status of the room's pets changed, so the pets pendent reloads.
 */
class PetsStatusChangeMessage : BaseChatMessage(115005)
