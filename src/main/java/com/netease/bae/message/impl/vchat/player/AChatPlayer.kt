/*
 * Runs an audio-only voice call for an RtcChannelSession over an IMicInterface service. start
 * returns early if that session is already joined; otherwise it leaves the old channel, creates or
 * re-checks the service, applies audio settings, registers the shared callback and joins. stop
 * only leaves the channel, while release also destroys the service. The composite callback real
 * passes events to the added listeners, reapplies the provider's audio profile when an engine is
 * created and renews the token on channel messages.
 */
package com.netease.bae.message.impl.vchat.player

import com.netease.cloudmusic.core.framework.observeForeverDefault
import com.netease.cloudmusic.imicconnect.IMicInterface
import com.netease.cloudmusic.imicconnect.MicFactory
import com.netease.play.player.LivePlayer
import io.agora.rtc.Constants
import io.agora.rtc.RtcEngine
import unnamed.CacheDirs
import unnamed.CompositeMicCallback
import unnamed.DomainConfig
import unnamed.LiveBridgeStub
import unnamed.LiveRoomType
import unnamed.RtcChannelSession
import unnamed.RtcConfig
import unnamed.ServiceFacade
import unnamed.VoiceProvider
import unnamed.getOrCreateJobScope

class AChatPlayer : LivePlayer<RtcChannelSession, LiveBridgeStub>() {

    /**
     * Null before the first start and after release; every call on it is null-safe, so muteAudio,
     * setEnableSpeakerphone or stop before start do nothing.
     */
    private var micService: IMicInterface? = null

    /**
     * Registered with micService on each start and unregistered on release; listeners given to
     * addCallback are held here, so they can be added before or after start.
     */
    private val real = object : CompositeMicCallback() {
        override fun onEngineCreated(agoraRtcEngine: RtcEngine?) {
            super.onEngineCreated(agoraRtcEngine)
            // Each provider gets the same profile and scenario pair used in initPlayIfNeeded and
            // start; a null or unlisted provider leaves the engine's profile as it is.
            when(dataSource?.voiceProvider()) {
                VoiceProvider.AGORA -> {
                    agoraRtcEngine?.setAudioProfile(Constants.AudioProfile.SPEECH_STANDARD.ordinal, Constants.AudioScenario.DEFAULT.ordinal)
                }
                VoiceProvider.ALI -> {
                    agoraRtcEngine?.setAudioProfile(2, 3)
                }
                VoiceProvider.YUNXIN -> {
                    agoraRtcEngine?.setAudioProfile(1, 1)
                }
                else -> {}
            }
        }

        override fun onChannelMessage(rtcId: String, message: String?) {
            super.onChannelMessage(rtcId, message)
            if (dataSource != null){
                // A null message is sent as an empty string; each token the refresh delivers goes
                // to renewToken, which does nothing once release has nulled micService.
                dataSource?.refreshToken(getOrCreateJobScope(this@AChatPlayer), message ?: "")?.observeForeverDefault(true) { _, token ->
                    micService?.renewToken(token)
                }
            }
        }
    }

    private fun initPlayIfNeeded(dataSource: RtcChannelSession) {
        // The service is built only once; later starts just pass the new provider to
        // checkEngineType, so switching provider reuses the same service object.
        if (micService == null) {
            micService = ServiceFacade.get(
                MicFactory::class.java
            )[LiveRoomType.default_, DomainConfig.getInstance().isDebugMode, RtcConfig().engineType(dataSource.voiceProvider()).custom(true).logPath(CacheDirs.getDirPath("agora")).apply {
                isAudioOnly = true
                // This reads the player's dataSource property rather than the parameter; start
                // calls super.start(ds) before initPlayIfNeeded.
                when(this@AChatPlayer.dataSource?.voiceProvider()) {
                    VoiceProvider.AGORA -> {
                        profile = Constants.AudioProfile.SPEECH_STANDARD.ordinal
                        scenario = Constants.AudioScenario.DEFAULT.ordinal
                    }
                    VoiceProvider.ALI -> {
                        profile = 2
                        scenario = 3
                    }
                    VoiceProvider.YUNXIN -> {
                        profile = 1
                        scenario = 1
                    }
                    else -> {}
                }
            }, null]
        } else {
            micService?.checkEngineType(dataSource.voiceProvider())
        }
    }

    override fun release(clear: Boolean) {
        // Leave the channel first, then unregister and destroy; nulling micService makes the next
        // start build a fresh service.
        stop()
        micService?.run {
            unregister(real)
            destroy()
        }
        micService = null
    }

    override fun preload(ds: RtcChannelSession) {

    }

    override fun unpreload(ds: RtcChannelSession) {

    }

    override fun stop() {
        dataSource?.channelId()?.let { micService?.leaveChannel(it) }
    }

    override fun addCallback(callback: LiveBridgeStub) {
        real.addCallback2(callback)
    }

    override fun removeCallback(callback: LiveBridgeStub) {
        real.removeCallback2(callback)
    }

    override fun start(ds: RtcChannelSession) {
        // Example: calling start twice with the same channelId and provider while joined returns
        // at once, without rejoining or resetting mute or speaker state.
        if (this.dataSource?.channelId() == ds.channelId() && this.dataSource?.voiceProvider()  == ds.voiceProvider() && micService?.isInChannel() == true) {
            return
        }
        if (micService?.isInChannel() == true) {
            // The old channel is left by name from the previous session held in dataSource, before
            // super.start(ds) runs.
            micService?.leaveChannel(this.dataSource?.channel() ?: "")
        }
        super.start(ds)

        initPlayIfNeeded(ds)
        // Every start unmutes the mic, turns the speaker on, sets ear monitoring to 100 and
        // registers real again, so changes made by muteAudio or setEnableSpeakerphone do not
        // survive a restart.
        micService?.run {
            enableVideo(false)
            muteLocalAudio(false)
            muteLocalVideo(false)
            enableSpeakerPhone(true)
            adjustEarMonitoringVolume(100)
            register(real)
            when(ds.voiceProvider()) {
                VoiceProvider.AGORA -> {
                    setAudioProfile(Constants.AudioProfile.SPEECH_STANDARD.ordinal, Constants.AudioScenario.DEFAULT.ordinal)
                }
                VoiceProvider.ALI -> {
                    setAudioProfile(2, 3)
                }
                VoiceProvider.YUNXIN -> {
                    setAudioProfile(1, 1)
                }
                else -> {}
            }
        }
        // Joining comes last, after the audio profile and callback are in place.
        micService?.joinChannel(ds.channel(), ds.token(), LiveRoomType.default_, true, ds.uid())
    }

    fun muteAudio(mute: Boolean) {
        micService?.muteLocalAudio(mute)
    }

    fun setEnableSpeakerphone(enabled: Boolean) {
        micService?.enableSpeakerPhone(enabled)
    }

}
