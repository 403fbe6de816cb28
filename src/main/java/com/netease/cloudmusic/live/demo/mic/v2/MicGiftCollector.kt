/*
 * Forwards a gift event to the plugin's onMicGift only when uiMeta.count is 3 and the event's
 * targetId equals uiMeta.text.
 */
package com.netease.cloudmusic.live.demo.mic.v2

import kotlinx.coroutines.flow.FlowCollector
import unnamed.PartyMicGiftMeta

/**
 * 麦位送礼collector
 */
internal class MicGiftCollector(
    private val plugin: NormalMicItemPluginV2
) : FlowCollector<PartyMicGiftMeta> {
    override suspend fun emit(value: PartyMicGiftMeta) {
        val userId = value.targetId
        if (plugin.uiMeta.count.get() == 3 && userId == plugin.uiMeta.text) {
            plugin.onMicGift(value)
        }
    }
}
