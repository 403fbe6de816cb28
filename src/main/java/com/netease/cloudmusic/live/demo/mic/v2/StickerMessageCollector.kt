/*
 * Passes a sticker message to onStickerMessage with a sound value of 0 only when its sender's
 * userId equals uiMeta.text and uiMeta.count is 3.
 */
package com.netease.cloudmusic.live.demo.mic.v2

import com.netease.cloudmusic.live.demo.chat.message.StickerMessage
import kotlinx.coroutines.flow.FlowCollector

internal class StickerMessageCollector(
    private val plugin: NormalMicItemPluginV2
) :
    FlowCollector<StickerMessage> {
    override suspend fun emit(value: StickerMessage) {
        val userId = value.user?.userId
        if (userId == plugin.uiMeta.text) {
            if (plugin.uiMeta.count.get() == 3) {
                plugin.onStickerMessage(value, 0)
            }
        }
    }
}
