/*
 * Adapts HeadsetPlugReceiver to a lambda: each headset event reaches the callback as (connected,
 * bluetooth), and setListening registers or unregisters the receiver on the application context.
 */
package com.netease.play.player.focus

import com.netease.cloudmusic.common.ApplicationWrapper

internal class DeviceHelper(callback: (speaker: Boolean, headset: Boolean) -> Unit) {
    private val headsetReceiver = object : HeadsetPlugReceiver() {
        override fun onHeadsetChanged(connected: Boolean, bluetooth: Boolean) {
            callback(connected, bluetooth)
        }
    }

    fun setListening(listening: Boolean) {
        headsetReceiver.setRegistered(ApplicationWrapper.getInstance(), listening)
    }
}
