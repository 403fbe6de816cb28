/*
 * Runs a video call for a CloudLiveSession over an IMicInterface service. It follows the same
 * start, stop and release flow as the audio-only player, but it also enables video and sets
 * encoder settings. It attaches the session's playerSession as the video source and sets up the
 * remote view per provider. The shared callback real passes events to the added listeners,
 * reapplies the audio profile on engine creation and renews tokens from channel messages.
 * micService is null until the first start and again after release.
 */
package com.netease.bae.message.impl.vchat.player

import com.netease.cloudmusic.core.framework.observeForeverDefault
import com.netease.cloudmusic.imicconnect.IMicInterface
import com.netease.cloudmusic.imicconnect.MicFactory
import com.netease.play.player.LivePlayer
import io.agora.rtc.Constants
import io.agora.rtc.RtcEngine
import io.agora.rtc.video.VideoEncoderConfiguration
import unnamed.CacheDirs
import unnamed.CanvasInfo
import unnamed.CloudLiveSession
import unnamed.CompositeMicCallback
import unnamed.DomainConfig
import unnamed.LiveBridgeStub
import unnamed.LiveRoomType
import unnamed.Logger3
import unnamed.RtcConfig
import unnamed.ServiceFacade
import unnamed.VoiceProvider
import unnamed.getOrCreateJobScope

class VChatPlayer : LivePlayer<CloudLiveSession, LiveBridgeStub>() {

    companion object {
        const val MUTE_AUDIO = "MUTE_AUDIO"
        const val MUTE_VIDEO = "MUTE_VIDEO"
        const val SUBSCRIBE_VIDEO = "SUBSCRIBE_VIDEO"
        const val REMOTE_VIDEO = "REMOTE_VIDEO"
        const val SPEAKER="SPEAKER"
    }

    private var micService: IMicInterface? = null

    /**
     * Registered on every start and unregistered in release; listeners from addCallback live here.
     */
    private val real = object : CompositeMicCallback() {
        override fun onEngineCreated(agoraRtcEngine: RtcEngine?) {
            super.onEngineCreated(agoraRtcEngine)
            when (dataSource?.voiceProvider()) {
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
            if (dataSource != null) {
                // A null message is refreshed as an empty string, and each delivered token is
                // passed to renewToken.
                dataSource?.refreshToken(getOrCreateJobScope(this@VChatPlayer), message ?: "")?.observeForeverDefault(true) { _, token ->
                    micService?.renewToken(token)
                }
            }
        }
    }

    private fun initPlayIfNeeded(dataSource: CloudLiveSession) {
        // Unlike the audio-only player, this config does not set isAudioOnly; the profile below
        // comes from the player's dataSource, which start passes to super.start before this call.
        if (micService == null) {
            micService = ServiceFacade.get(
                    MicFactory::class.java
            )[LiveRoomType.default_, DomainConfig.getInstance().isDebugMode, RtcConfig().engineType(dataSource.voiceProvider()).custom(true).logPath(CacheDirs.getDirPath("agora")).apply {
                when (this@VChatPlayer.dataSource?.voiceProvider()) {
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

    fun muteVideo(mute: Boolean) {
        // Example: with no session or an Agora session, only the local video stream is muted; for
        // ALI or YUNXIN, mute=true disables video entirely and mute=false enables it again.
        when (dataSource?.voiceProvider() ?: VoiceProvider.AGORA) {//以声网为默认引擎
            VoiceProvider.AGORA -> {
                micService?.muteLocalVideo(mute)
            }
            else -> {
                micService?.enableVideo(!mute)
            }
        }
    }

    override fun preload(ds: CloudLiveSession) {
    }

    override fun unpreload(ds: CloudLiveSession) {

    }

    override fun release(clear: Boolean) {
        stop()
        micService?.run {
            // Both release and start log the current stack under the same tag, so each set and
            // clear of the video source can be matched to its caller.
            Logger3.log("setVideoSource", Throwable().stackTraceToString())
            // The video source is cleared before unregistering and destroying; micService is then
            // nulled so the next start rebuilds it.
            setVideoSource(null)
            unregister(real)
            destroy()
        }
        micService = null
    }

    fun setEnableSpeakerphone(enabled: Boolean) {
        micService?.enableSpeakerPhone(enabled)
    }

    fun setSubscribeVideo(subscribe: Boolean) {
        dataSource?.run {
            // Applies to the session's remoteUid; with no session nothing happens.
            micService?.subscribeVideo(remoteUid(), subscribe)
        }
    }

    fun setupRemoteVideo(video: CanvasInfo) {
        dataSource?.run {
            // Runs only when the current session has a provider; the uid comes from the
            // CanvasInfo, not from the session.
            if (dataSource?.voiceProvider() != null) {
                micService?.setupRemoteVideo(video.canvasView, video.uid)
            }
        }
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

    override fun start(ds: CloudLiveSession) {
        // Example: a second start with the same channelId and provider while joined returns at
        // once, keeping the current video source and mute state.
        if (this.dataSource?.channelId() == ds.channelId() && this.dataSource?.voiceProvider() == ds.voiceProvider() && micService?.isInChannel() == true) {
            return
        }
        if (micService?.isInChannel() == true) {
            micService?.leaveChannel(this.dataSource?.channel() ?: "")
        }
        super.start(ds)

        initPlayIfNeeded(ds)
        micService?.run {
            // Every start re-enables and unmutes video and audio and turns the speaker on, so
            // earlier muteVideo, muteAudio or speaker changes are reset.
            enableVideo(true)
            muteLocalAudio(false)
            muteLocalVideo(false)
            adjustEarMonitoringVolume(100)
            register(real)
            enableSpeakerPhone(true)
            // Encodes at 360 by 640 and 15 frames per second with a bitrate argument of 0 and
            // fixed portrait orientation.
            updateVideoInfo(VideoEncoderConfiguration(
                    VideoEncoderConfiguration.VideoDimensions(360, 640),
                    VideoEncoderConfiguration.FRAME_RATE.FRAME_RATE_FPS_15,
                    0,
                    VideoEncoderConfiguration.ORIENTATION_MODE.ORIENTATION_MODE_FIXED_PORTRAIT))
            Logger3.log("setVideoSource", Throwable().stackTraceToString())
            // The session's playerSession becomes the video source, and restartIfYunxin is called
            // on it only when it is non-null.
            setVideoSource(ds.playerSession)
            ds.playerSession?.restartIfYunxin()
            when (ds.voiceProvider()) {
                VoiceProvider.AGORA -> {
                    setAudioProfile(Constants.AudioProfile.SPEECH_STANDARD.ordinal, Constants.AudioScenario.DEFAULT.ordinal)
                    // For Agora the remote view is set up only when the session has a view; YUNXIN
                    // passes ds.view even when it is null.
                    ds.view?.let {
                        setupRemoteVideo(it, ds.remoteUid())
                    }
                }
                VoiceProvider.ALI -> {
                    setAudioProfile(2, 3)
                }
                VoiceProvider.YUNXIN -> {
                    setAudioProfile(1, 1)
                    setupRemoteVideo(ds.view, ds.remoteUid())
                }
                else -> {}
            }
        }
        // Joining is the last step, after video, audio profile and callback setup.
        micService?.joinChannel(ds.channel(), ds.token(), LiveRoomType.default_, true, ds.uid())
    }
}
