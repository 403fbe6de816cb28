/*
 * Drives a voice or mic-connect session for a BaseVoiceChannel through an IMicInterface taken from
 * MicFactory, fitting it into the LivePlayer start/stop/release lifecycle. start reuses the
 * service or creates it lazily, registers the shared callback `real`, then observes the channel's
 * session and joins the channel when a token arrives. `real` passes engine creation on to
 * onServiceCreate. On channel messages it fetches a new session and feeds the token to renewToken.
 * stop leaves the channel, and release also unregisters, destroys and clears micService so the
 * next start builds a fresh one; most other methods pass straight through and do nothing while
 * micService is null.
 */
package com.netease.play.player.agora

import com.netease.cloudmusic.core.framework.observeForeverDefault
import com.netease.cloudmusic.imicconnect.IMicInterface
import com.netease.cloudmusic.imicconnect.MicFactory
import com.netease.cloudmusic.imicconnect.meta.JoinRequest
import com.netease.cloudmusic.imicconnect.meta.RoleRequest
import com.netease.play.player.LivePlayer
import io.agora.rtc.IAudioFrameObserver
import io.agora.rtc.RtcEngine
import io.agora.rtc.models.DataStreamConfig
import unnamed.BaseVoiceChannel
import unnamed.CompositeMicCallback
import unnamed.FrameChecker
import unnamed.LiveBridgeStub
import unnamed.LiveSession
import unnamed.MessageAlertFlags
import unnamed.NetworkFacade
import unnamed.PlaybackFrameParams
import unnamed.RtcConfig
import unnamed.ServiceFacade
import unnamed.TranscodingChange
import unnamed.UserSeiMeta
import unnamed.getOrCreateJobScope

open class AgoraPlayer : LivePlayer<BaseVoiceChannel, LiveBridgeStub>() {

    /**
     * addCallback and removeCallback route listeners into this one object via
     * addCallback2/removeCallback2, and release unregisters this same instance from the service.
     */
    private val real = object : CompositeMicCallback() {
        override fun onEngineCreated(engine: RtcEngine?) {
            super.onEngineCreated(engine)
            // A null engine is skipped, so overriders of onServiceCreate always receive a live
            // engine.
            engine?.let { this@AgoraPlayer.onServiceCreate(it) }
        }

        override fun onChannelMessage(rtcId: String, s: String?) {
            super.onChannelMessage(rtcId, s)
            // A channel message triggers a new session request for the current data source; each
            // token it yields, or an empty string if null, renews the service token.
            if (dataSource != null) {
                dataSource?.createSession(this@AgoraPlayer.getOrCreateJobScope(), s ?: "")
                    ?.observeForeverDefault(reportError = false) { _, token ->
                        micService?.renewToken(token ?: "")
                    }
            }
        }
    }

    open fun onServiceCreate(engine: RtcEngine) {}

    /**
     * Null before the first start and again after release; every pass-through below silently does
     * nothing in that state.
     */
    var micService: IMicInterface? = null

    /**
     * 是否进入房间时设置为主播
     */
    open fun joinChannelIsAnchor() = true

    override fun preload(ds: BaseVoiceChannel) {

    }

    fun switchRole(session: LiveSession) {
        // A null session token becomes an empty string; timestamp becomes the request id and muted
        // is copied into keepRecord.
        micService?.switchRole(RoleRequest(session.token ?: "", session.anchorFlag, true).apply {
            id = session.timestamp
            keepRecord = session.muted
        })
    }

    override fun start(ds: BaseVoiceChannel) {
        // A start with the same display name and engine type while already in the channel counts
        // as a repeat, so it returns before touching base state or registering again.
        if (dataSource?.displayName == ds.displayName && dataSource?.engineType == ds.engineType) {
            if (micService?.isInChannel() == true) return
        }
        // A different display name leaves the old channel first, by the previous data source's
        // channelId, before super.start is called.
        if (ds.displayName != dataSource?.displayName) {
            dataSource?.channelId?.let { micService?.leaveChannel(it) }
        }
        super.start(ds)
        var s = micService
        // The service is created only once and then reused across starts; a reused one is only
        // checked against the new engine type.
        if (s == null) {
            val factory = ServiceFacade.getService(MicFactory::class.java)
            s = factory.get(
                ds.audioMode,
                NetworkFacade.getInstance().getDomainConfig().isDebugMode,
                RtcConfig()
                    .engineType(ds.engineType)
                    .custom(true)
                    .apply {
                        // Subclasses adjust the config after engineType and custom are set, before
                        // the factory sees it.
                        modifyConfig(this)
                    },
                null
            )
            micService = s
            // Runs once per newly created service, before register and the join below.
            onMicServiceCreate(s!!)
        } else {
            s.checkEngineType(ds.engineType)
        }
        micService?.register(real)

        ds.callback?.let { addCallback(it) }

        // A session failure reaches `real` as error -110. Each delivery joins the channel with the
        // token (empty if null), as anchor when joinChannelIsAnchor() is true or the channel is
        // muted, with startTime as request id.
        ds.createSessionLive(this@AgoraPlayer.getOrCreateJobScope())
            .observeForeverDefault(reportError = false, onError = {
                real.onError(-110)
            }) { dataSource, s2 ->
                val value = micService
                if (value != null) {
                    var joinRequest = JoinRequest(
                        dataSource.channelId,
                        dataSource.audioMode,
                        s2 ?: "", joinChannelIsAnchor() || ds.isMuted,
                        dataSource.uid
                    )
                    joinRequest?.id = dataSource.startTime
                    value.joinChannel(joinRequest)
                }
            }
    }

    open fun onMicServiceCreate(service: IMicInterface) {

    }

    open fun modifyConfig(config: RtcConfig) {

    }

    override fun stop() {
        // Acts only when a display name is set: it detaches the data source's callback, leaves the
        // channel by display name and closes the audio frame observer.
        dataSource?.displayName?.let {
            if (dataSource?.callback != null) {
                removeCallback(dataSource!!.callback!!)
            }
            micService?.leaveChannel(it)
            micService?.closeAudioFrameObserver(false)
        }
    }

    /**
     * Order: leave the channel, detach callbacks, destroy, then clear so the next start creates a
     * fresh service. The base release then clears the tags.
     */
    override fun release(keepLive: Boolean) {
        stop()
        micService?.unregister(real)
        micService?.destroy()
        micService = null
        super.release(keepLive)
    }

    override fun unpreload(ds: BaseVoiceChannel) {

    }

    override fun addCallback(callback: LiveBridgeStub) {
        real.addCallback2(callback)
    }

    override fun removeCallback(callback: LiveBridgeStub) {
        real.removeCallback2(callback)
    }

    fun setMuteLocalAudio(shouldMute: Boolean) {
        micService?.muteLocalAudio(shouldMute)
    }

    fun muteLocal(mute: Boolean, video: Boolean = false) {
        if (video) {
            micService?.muteLocalVideo(mute)
        } else {
            micService?.muteLocalAudio(mute)
        }
    }

    fun setVolume(volume: Int) {
        micService?.setPushVolumn(volume)
    }

    fun adjustPlayBackVolume(volume: Int) {
        micService?.adjustPlayBackVolume(volume)
    }

    fun createDataStream(): Int {
        // Returns 0 when no service exists.
        return micService?.createDataStream(DataStreamConfig()) ?: 0
    }

    fun setHeadBack(headBack: Boolean) {
        micService?.setHeadback(headBack)
    }

    fun subscribeStreamVideo(subscribeUid: Long) {
        micService?.subscribeVideo(subscribeUid, true)
    }

    fun enableLocalAudio(enabled: Boolean) {
        micService?.enableLocalAudio(enabled)
    }

    fun silenceSelf(flags: MessageAlertFlags) {
        micService?.forceSilenceSelf(flags.silence, flags.notify)
    }

    fun silenceRemote(flags: MessageAlertFlags) {
        micService?.silenceRemote(flags.silence)
    }

    fun silenceAll(flags: MessageAlertFlags) {
        micService?.muteAll(flags.silence)
    }

    fun optUserTranscoding3(change: TranscodingChange) {
        micService?.optUserTranscoding3(change.isAdd, change.transcoding)
    }

    fun setAudioFrameObserver(frameObserver: IAudioFrameObserver) {
        micService?.setAudioFrameObserver(frameObserver)
    }

    fun setMicAudioFrameObserver(observer: FrameChecker) {
        micService?.setMicAudioFrameObserver(observer)
    }

    fun setPlaybackAudioFrameParameters(playbackFrameParams: PlaybackFrameParams) {
        // isPlayback selects playback versus recording frame parameters; both receive the same
        // four fields in the same order.
        if (playbackFrameParams.isPlayback) {
            micService?.setPlaybackAudioFrameParameters(
                playbackFrameParams.sampleRate,
                playbackFrameParams.channel,
                playbackFrameParams.mode,
                playbackFrameParams.samplesPerCall
            )
        } else {
            micService?.setRecordingAudioFrameParameters(
                playbackFrameParams.sampleRate,
                playbackFrameParams.channel,
                playbackFrameParams.mode,
                playbackFrameParams.samplesPerCall
            )
        }
    }

    fun setEnableSpeakerphone(enabled: Boolean) {
        micService?.enableSpeakerPhone(enabled)
    }

    fun setCustomSEI(userSeiMeta: UserSeiMeta) {
        // The SEI string is sent as UTF-8 bytes, Kotlin's default for toByteArray.
        micService?.sendStreamMessage(
            userSeiMeta.getStreamId(),
            userSeiMeta.getSeiInfo().toByteArray()
        )
    }
}
