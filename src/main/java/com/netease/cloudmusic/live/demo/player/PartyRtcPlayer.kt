/*
 * Sets up the RTC player for party rooms. It always joins as a non-anchor, and modifyConfig picks
 * the audio profile and scenario for each voice provider, then sets the log path, audio-only mode
 * and the custom flag.
 */
package com.netease.cloudmusic.live.demo.player

import com.netease.play.player.agora.AgoraPlayer
import io.agora.rtc.Constants
import unnamed.CacheDirs
import unnamed.RtcConfig
import unnamed.VoiceProvider

class PartyRtcPlayer : AgoraPlayer() {

    override fun joinChannelIsAnchor(): Boolean {
        return false
    }

    override fun modifyConfig(config: RtcConfig) {
        when (config.engineType) {
            VoiceProvider.AGORA -> {
                // Agora values come from enum ordinals, while the other providers get raw
                // integers.
                config.profile = Constants.AudioProfile.MUSIC_HIGH_QUALITY_STEREO.ordinal
                config.scenario = Constants.AudioScenario.GAME_STREAMING.ordinal
            }
            VoiceProvider.YUNXIN -> {
                config.profile = 5
                config.scenario = 2
            }
            VoiceProvider.ALI -> {
                config.profile = 2
                config.scenario = 3
            }
            else -> {
            }
        }
        config.logPath(CacheDirs.getDirPath("agora"))
        config.isAudioOnly = true
        config.custom(true)
    }

}
