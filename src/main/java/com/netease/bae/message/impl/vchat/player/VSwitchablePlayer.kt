/*
 * Picks a player by session type: a CloudLiveSession gets the video-capable VChatPlayer, an
 * RtcChannelSession gets the audio-only AChatPlayer, and any other DataSource3 yields null.
 */
package com.netease.bae.message.impl.vchat.player

import com.netease.play.player.LivePlayer
import com.netease.play.player.wrapper.SwitchablePlayer
import unnamed.Callback4
import unnamed.CloudLiveSession
import unnamed.DataSource3
import unnamed.RtcChannelSession

class VSwitchablePlayer : SwitchablePlayer(false) {
    override fun getPlayer(ds: DataSource3): LivePlayer<out DataSource3, *>? {
        return when (ds) {
            is CloudLiveSession -> {
                VChatPlayer()
            }
            is RtcChannelSession -> {
                AChatPlayer()
            }
            else -> {
                null
            }
        }
    }
}
