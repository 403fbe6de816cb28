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
        // Each engine gets its own raw profile and scenario numbers, and Agora uses enum ordinals.
        // Other engines keep their defaults, but the settings below apply to every engine.
        when (config.engineType) {
            VoiceProvider.AGORA -> {
                config.setProfile(Constants.AudioProfile.MUSIC_HIGH_QUALITY_STEREO.ordinal)
                config.setScenario(Constants.AudioScenario.GAME_STREAMING.ordinal)
            }
            VoiceProvider.YUNXIN -> {
                config.setProfile(5)
                config.setScenario(2)
            }
            VoiceProvider.ALI -> {
                config.setProfile(2)
                config.setScenario(3)
            }
            else -> {
            }
        }
        config.setLogPath(CacheDirs.getDirPath("agora"))
        config.setKeepAlive(true)
        config.setUseCustomRefreshToken(true)
    }

}
