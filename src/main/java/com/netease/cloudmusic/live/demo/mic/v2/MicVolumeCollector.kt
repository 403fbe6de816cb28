/*
 * Forwards the pair's second value to updateVolume only while isPluginEnabled is false,
 * uiMeta.count is 3 and the pair's first value equals uiMeta.text.
 */
package com.netease.cloudmusic.live.demo.mic.v2

import kotlinx.coroutines.flow.FlowCollector

internal class MicVolumeCollector(
    private val plugin: NormalMicItemPluginV2
) : FlowCollector<Pair<String, Int>> {
    override suspend fun emit(value: Pair<String, Int>) {
        val second = value.second
        if (!plugin.isPluginEnabled()) {
            val userId = value.first
            if (plugin.uiMeta.count.get() == 3 && userId == plugin.uiMeta.text) {
                plugin.updateVolume(second)
            }
        }
    }
}
