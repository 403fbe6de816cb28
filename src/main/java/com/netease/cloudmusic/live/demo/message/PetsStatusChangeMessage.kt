package com.netease.cloudmusic.live.demo.message

import com.netease.cloudmusic.live.demo.chat.message.LiveNtfMessage

/**
 * Notification type 115005: the status of the room's pets changed, so the pets pendent reloads.
 */
class PetsStatusChangeMessage : LiveNtfMessage(115005)
