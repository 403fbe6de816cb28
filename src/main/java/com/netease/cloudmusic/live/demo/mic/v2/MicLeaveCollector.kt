/*
 * Calls the plugin's stopPlugin whenever an emitted user id equals its uiMeta.text; any other id
 * is ignored.
 */
package com.netease.cloudmusic.live.demo.mic.v2

import kotlinx.coroutines.flow.FlowCollector

internal class MicLeaveCollector(
    private val plugin: NormalMicItemPluginV2
) : FlowCollector<String> {
    override suspend fun emit(value: String) {
        val userId = value
        if (userId == plugin.uiMeta.text) {
            plugin.stopPlugin()
        }
    }
}
