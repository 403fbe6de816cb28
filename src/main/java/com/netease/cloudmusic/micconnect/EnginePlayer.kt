/*
 * Wraps an RTC engine handler, built by RtcEngineFactory, with the channel, role, token and
 * silence state that the room code needs, and passes most calls straight through to that handler.
 * Requests come in through join, joinDirectCall, changeRole, the silence methods and leave, which
 * update local state and log each step before calling the engine. Engine results come back through
 * channelCallback, which forwards them to the event reporter and to playerEvent, mostly by posting
 * to the main thread. While joined, a ticker on the engine's handler flushes the logger every 10
 * seconds. Role changes made while not in the channel are added to pendingTasks, which this class
 * only fills and exposes.
 */
package com.netease.cloudmusic.micconnect

import android.os.Handler
import android.os.HandlerThread
import android.os.Looper
import android.text.TextUtils
import android.util.Log
import android.view.View
import com.netease.cloudmusic.imicconnect.meta.IEngineEvent
import com.netease.cloudmusic.imicconnect.meta.JoinRequest
import com.netease.cloudmusic.imicconnect.meta.LeaveRequest
import com.netease.cloudmusic.imicconnect.meta.RoleRequest
import io.agora.rtc.IAudioFrameObserver
import io.agora.rtc.RtcEngine
import io.agora.rtc.mediaio.IVideoSource
import io.agora.rtc.models.DataStreamConfig
import io.agora.rtc.video.VideoCanvas
import io.agora.rtc.video.VideoEncoderConfiguration
import unnamed.CanvasInfo
import unnamed.LiveRoomType
import unnamed.EngineEventListener
import unnamed.EngineEventReporter
import unnamed.FrameChecker
import unnamed.MicConnectRtcHandler
import unnamed.MicVideoFrame
import unnamed.Result3
import unnamed.RtcConfig
import unnamed.RtcEngineFactory
import unnamed.RtcEventListener
import unnamed.RtcEventResult
import unnamed.RtcTracker
import unnamed.TranscodingConfig
import unnamed.VoiceProvider
import unnamed.VoiceReverb

/**
 * The engineType parameter only picks the logger label; the engine itself is chosen from
 * config.engineType in init, so the two can differ.
 */
open class EnginePlayer(
        private val playerEvent: RtcEventListener,
        private val channel: LiveRoomType,
        private val isOnline: Int = -1,
        engineType: VoiceProvider = VoiceProvider.AGORA,
        private val config: RtcConfig?,
        recreating: Boolean = false,
        outerEvent: IEngineEvent?,
        private val thread: HandlerThread) {

    private var muteAll = false
    /**
     * The effective silence state last sent to the engine. silenceRemote sets it to selfSilenced
     * || mute, and silenceSelf sets it to the requested value.
     */
    private var isSilenced = false
    private var remoteSilenced = false
    private var selfSilenced = false
    //***************RtcEngine状态量********
    private var anchor = false
    /**
     * Only changes through setInChannel; switchRole reads it to decide between calling the engine
     * now and queuing the call.
     */
    private var inChannel = false
    /**
     * Kept so leave can switch back to audience with the last token; join, joinDirectCall,
     * switchRole and renewToken set it, and leave clears it.
     */
    private var token: String? = null
    // Role changes requested while not in the channel are queued here
    private val pendingTasks = ArrayList<Runnable>()
    /**
     * Channel id of the current session; "" means none, so any leave that is not forced is
     * rejected until a join sets it again.
     */
    private var currentId: String = ""
    //***************RtcEngine日志框架********
    private val requestLogger = RtcLogger(channel, when (engineType) {
        VoiceProvider.AGORA -> "agora"
        VoiceProvider.YUNXIN -> "yunxin"
        VoiceProvider.ZEGO -> "zego"
        VoiceProvider.ALI -> "ali"
        else -> "unknown"
    })
    //***************RtcEngine事件改分发********
    private val mainHandler = Handler(Looper.getMainLooper())
    /**
     * Receives join, leave and role results directly on the calling thread, while playerEvent
     * mostly gets posted copies.
     */
    private val eventHandler = EngineEventReporter(outerEvent, config)

    private val engine: MicConnectRtcHandler

    private var uid = 0L
    /**
     * Engine callbacks for this player; this object decides which ones are moved to the main
     * thread.
     */
    private val channelCallback = object : EngineEventListener {

        override fun onStart() {
        }

        // Only negative error codes reach playerEvent, as warnings; for example error=-1 posts
        // onWarningCode(-1), while 0 or a positive code only goes to the logger and reporter.
        override fun onJoin(request: JoinRequest?, error: Int) {
            requestLogger.logEvent("process", "join", "log",
                    "currentId=$currentId, error=$error")
            eventHandler.onJoin(request, error)
            if (error < 0) {
                mainHandler.post(object : Runnable {
                    override fun run() {
                        playerEvent.onWarningCode(error)
                    }
                })
            }
        }

        // The log line below runs on the calling thread before the posted block, so it records the
        // silence flags as they were before any revert.
        override fun onStateUpdate(result: Result3) {
            mainHandler.post(object : Runnable {
                override fun run() {
                    // A failed mute request reverts the flag to the opposite of result.muted; for
                    // example a failed remote mute with muted=true sets remoteSilenced to false.
                    // The listener is told in every case.
                    if (result.error != 0) {
                        if (result.remote) {
                            setRemoteSilenced(!result.muted)
                        } else {
                            setSelfSilenced(!result.muted)
                        }
                    }
                    playerEvent.onRetReceived(RtcEventResult(result.error, result.muted, result.remote, result.notify))
                }
            })
            requestLogger.logEvent("process", "silence", "log",
                    "currentId=$currentId, error=${result.error}, remote=${result.remote}, mute=${result.muted}, isSilenced=${isSilenced()}, selfSilenced=${isSelfSilenced()}, remoteSilenced=${isRemoteSilenced()}, notify=${result.notify}")
        }

        override fun onRoleChanged(request: RoleRequest?, error: Int) {
            eventHandler.onRoleChanged(request, error)
        }

        override fun onAudioStatus(enabled: Boolean, error: String?) {
            mainHandler.post(object : Runnable {
                override fun run() {
                    playerEvent.onAudioStatus(enabled, error)
                }
            })
        }

        override fun onEngineCreated(rtcEngine: RtcEngine?, error: Throwable?) {
            mainHandler.post(object : Runnable {
                override fun run() {
                    playerEvent.onEngineError(rtcEngine, error)
                }
            })
        }

        // Unlike most callbacks here, this one and onError call playerEvent directly on the
        // engine's thread.
        override fun onMuteChanged(mute: Boolean, error: Int) {
            playerEvent.onAudioRouteChanged(mute, error)
        }

        override fun onFailure(error: Int, reason: Throwable) {
            // Adds no behaviour over the interface's default onFailure.
            super.onFailure(error, reason)
        }

        override fun onError(error: Int) {
            playerEvent.onError(error)
        }

        override fun onLeave(request: LeaveRequest?, error: Int) {
            eventHandler.onLeave(request, error)
        }
    }

    init {
        // With no config, the factory is asked for YUNXIN, not the AGORA default of the
        // constructor parameter. The player passes itself in while still being built, so fields
        // declared after this block, such as ticker, are not set yet during this call.
        engine = RtcEngineFactory.getCreator(config?.engineType ?: VoiceProvider.YUNXIN)
                .createPlayer(config?.engineType, this, requestLogger, mainHandler, playerEvent, eventHandler,
                        channelCallback, channel, isOnline, config, recreating, thread)
    }

    // Flushes the status log every 10 seconds while joined
    private val ticker = object : Runnable {
        // Removing before re-posting keeps exactly one pending tick even if run is called again
        // from outside the schedule.
        override fun run() {
            requestLogger.tick()
            engine.getHandler().removeCallbacks(this)
            engine.getHandler().postDelayed(this, 10000L)
        }
    }

    /**
     * Logs only show whether a token was given: "" for null or empty, "***" otherwise.
     */
    private fun maskToken(token: String?): String {
        return if (token.isNullOrEmpty()) "" else "***"
    }

    /**
     * Stores the token even when the role change is queued, so a later leave sees it.
     */
    private fun switchRole(request: RoleRequest) {
        val broadcaster = request.anchor
        val token = request.token
        Log.d("EnginePlayer", "switchRole, broadcaster=$broadcaster, now=$anchor, token=${maskToken(token)}")
        requestLogger.logEvent("request", "role", "log",
                "inChannel=$inChannel broadcaster=$broadcaster, now=$anchor, token=${maskToken(token)}")
        this@EnginePlayer.token = token
        if (inChannel) {
            engine.changeRole(request)
        } else {
            // Queued calls keep the request as it was; this class adds to the list but never runs
            // or clears it.
            pendingTasks.add(Runnable {
                engine.changeRole(request)
            })
        }
        // Becoming broadcaster clears all three silence flags and tells playerEvent at once, on
        // the caller's thread, with an all-false result.
        if (broadcaster) {
            resetSilenceState()
        }
    }

    /**
     * Calls the engine whatever inChannel is, and does not store the token or reset silence the
     * way switchRole does.
     */
    fun switchRoleForced(request: RoleRequest) {
        val broadcaster = request.anchor
        val token = request.token
        Log.d("EnginePlayer", "switchRole2, broadcaster=$broadcaster, now=$anchor, token=${maskToken(token)}")
        requestLogger.logEvent("request", "role2", "log",
                "broadcaster=$broadcaster, now=$anchor, token=${maskToken(token)}")
        engine.changeRole(request)
    }

    /**
     * The logger's onMic flag is written only when the value changes.
     */
    fun setAnchor(anchor: Boolean) {
        if (this.anchor != anchor) {
            this.anchor = anchor
            requestLogger.onMic = anchor
        }
    }

    fun setInChannel(inChannel: Boolean) {
        if (this.inChannel != inChannel) {
            this.inChannel = inChannel
            requestLogger.inChannel = inChannel
        }
    }

    private fun resetSilenceState() {
        isSilenced = false
        remoteSilenced = false
        selfSilenced = false
        playerEvent.onRetReceived(RtcEventResult(0, false, false, false))
    }

    /**
     * currentId is set before switchRole so the role log carries the new room. The role change
     * comes before engine.join, so if inChannel is still false it is queued instead of sent.
     */
    fun join(request: JoinRequest) {
        requestLogger.logEvent("request", "join", "log",
                "currentId=$currentId, targetId=${request.channelId}, mute=${request.mute}, uid=${request.uid}, token:${maskToken(request.token)}")
        if (RtcTracker.isEnabled()) {
            RtcTracker.report("join", "start", request.channel, config?.engineType,
                    request.channelId, request.uid.toString(), request.id, request.milestone())
        }
        setCurrentId(request.channelId)
        uid = request.uid
        switchRole(RoleRequest(request.token, request.anchor))
        token = request.token
        engine.join(request)
        val handler = engine.getHandler()
        // Removing first keeps a repeated join from running two tickers at once.
        handler.removeCallbacks(ticker)
        handler.postDelayed(ticker, 10000L)
    }

    fun leave(request: LeaveRequest) {
        val rtcId = request.channelId
        val force = request.force
        requestLogger.logEvent("request", "leave", "log",
                "currentId=$currentId, targetId=${request.channelId}, force=$force")
        // A leave that is not forced is ignored when its channelId is empty or differs from
        // currentId; for example currentId="A" and leave "B" only logs a mismatch. A forced leave
        // always goes ahead.
        if (!force && (rtcId == "" || currentId != rtcId)) {
            requestLogger.logEvent("request", "leave", "log",
                    "leaveChannel mismatch, rtcId=$rtcId, currentId=$currentId")
            return
        }
        if (!TextUtils.isEmpty(token)) {
            // `!= false` counts a null config as true, so without a config the role is switched
            // back to audience whenever a token is held.
            if (config?.isSwitchRoleInLeave != false) {
                switchRole(RoleRequest(token ?: "", false))
            }
        }
        // The caller's uid is replaced by the one saved at join, so leave reports and engine calls
        // use the joined uid.
        request.uid = uid
        if (RtcTracker.isEnabled() && request.outer)
            RtcTracker.report("leave", "start", request.channel, config?.engineType,
                    request.channelId, uid.toString(), request.id, request.milestone())
        engine.onLeave(request)
        token = null
        // The ticker stops and one last tick flushes the logger before the room id is cleared, so
        // that flush still carries the old id.
        engine.getHandler().removeCallbacks(ticker)
        requestLogger.tick()
        setCurrentId("")
    }

    /**
     * The logger's roomId is updated only on a real change.
     */
    fun setCurrentId(aCurrentId: String) {
        if (currentId != aCurrentId) {
            currentId = aCurrentId
            requestLogger.roomId = aCurrentId
        }
    }

    fun muteAll(mute: Boolean) {
        Log.d("EnginePlayer", "muteAll mute=$mute")
        requestLogger.logEvent("request", "muteAll", "log", "currentId=$currentId, mute=$mute")
        this.muteAll = mute
        engine.setAudioEnabled(mute)
    }

    /**
     * remoteSilenced is always updated. The engine is called only when the combined state changes;
     * otherwise playerEvent gets a success result at once. Example: selfSilenced=true and
     * mute=false gives fSilenced=true, so if isSilenced was already true no engine call is made.
     */
    open fun silenceRemote(mute: Boolean, notify: Boolean = true) {
        Log.d("EnginePlayer", "silenceRemote mute=$mute")
        requestLogger.logEvent("request", "silence", "log",
                "currentId=$currentId, now=$anchor, mute=$mute, isSilenced=${isSilenced()}, selfSilenced=${isSelfSilenced()}, remoteSilenced=${isRemoteSilenced()}, notify=$notify")
        val fSilenced = this.isSelfSilenced() || mute
        this.setRemoteSilenced(mute)
        if (isSilenced() != fSilenced) {
            isSilenced = fSilenced
            // The engine gets the requested mute with remote=true; its answer returns through
            // onStateUpdate, which can revert remoteSilenced.
            engine.setAudioProcessing(mute, true, notify)
        } else {
            playerEvent.onRetReceived(RtcEventResult(0, mute, true, notify))
        }
    }

    /**
     * Returns true only when it issued an engine call. It compares with the combined flag, so
     * silenceSelf(true) while already silenced remotely returns false and leaves selfSilenced
     * unchanged.
     */
    open fun silenceSelf(silence: Boolean, notify: Boolean): Boolean {
        Log.d("EnginePlayer", "silenceSelf mute=$silence")
        requestLogger.logEvent("request", "silenceSelf", "log",
                "currentId=$currentId, now=$anchor, mute=$silence, isSilenced=${isSilenced()}, selfSilenced=${isSelfSilenced()}, remoteSilenced=${isRemoteSilenced()}, notify=$notify")
        if (isSilenced() != silence) {
            isSilenced = silence
            setSelfSilenced(silence)
            engine.setAudioProcessing(silence, false, notify)
            return true
        } else {
            return false
        }
    }

    /**
     * Unlike silenceSelf, it skips the state check, so the engine is called and true returned
     * every time.
     */
    open fun forceSilenceSelf(silence: Boolean, notify: Boolean): Boolean {
        Log.d("EnginePlayer", "forceSilenceSelf mute=$silence")
        requestLogger.logEvent("request", "forceSilenceSelf", "log",
                "currentId=$currentId, now=$anchor, mute=$silence, isSilenced=${isSilenced()}, selfSilenced=${isSelfSilenced()}, remoteSilenced=${isRemoteSilenced()}, notify=$notify")
        isSilenced = silence
        setSelfSilenced(silence)
        engine.setAudioProcessing(silence, false, notify)
        return true
    }

    /**
     * force picks the path that skips the inChannel check and token and silence bookkeeping.
     */
    fun changeRole(request: RoleRequest) {
        if (request.force) {
            switchRoleForced(request)
        } else {
            switchRole(request)
        }
    }

    /**
     * Follows the same steps as join but starts the session through engine.onMessageReceived and
     * reports nothing to RtcTracker; uid defaults to 0.
     */
    fun joinDirectCall(rtcId: String, token: String, broadcaster: Boolean = false,
                       muteAll: Boolean = false, uid: Long = 0, option: Long) {
        requestLogger.logEvent("request", "join", "log",
                "currentId=$currentId, targetId=$rtcId, mute=$muteAll")
        this.setCurrentId(rtcId)
        this.uid = uid
        switchRole(RoleRequest(token, broadcaster))
        this.token = token
        engine.onMessageReceived(rtcId, token, uid, broadcaster, option)
        engine.getHandler().removeCallbacks(ticker)
        engine.getHandler().postDelayed(ticker, 10000L)
    }

    fun renewToken(token: JoinRequest) {
        Log.d("EnginePlayer", "renewToken token=$token")
        requestLogger.logEvent("request", "expired", "log",
                "currentId=$currentId, now=$anchor, token=$token")
        // Only the token string is kept, so a later leave's role switch uses the renewed token.
        this.token = token.token
        engine.renewToken(token)
    }

    /**
     * Changes none of this class's fields; the ticker is cancelled and the token cleared only in
     * leave.
     */
    fun destroy() {
        Log.d("EnginePlayer", "destroy")
        engine.onEngineReady()
    }

    /**
     * These protected accessors let subclasses overriding the open silence methods read and set
     * the same three flags.
     */
    protected fun isSilenced(): Boolean {
        return isSilenced
    }

    protected fun isSelfSilenced(): Boolean {
        return selfSilenced
    }

    protected fun setSelfSilenced(isSilenced: Boolean) {
        this.selfSilenced = isSilenced
    }

    protected fun isRemoteSilenced(): Boolean {
        return remoteSilenced
    }

    protected fun setRemoteSilenced(isSilenced: Boolean) {
        this.remoteSilenced = isSilenced
    }


    /**
     * Reflects only what setInChannel was last given.
     */
    fun isInChannel(): Boolean {
        return inChannel
    }

    /**
     * Most methods below pass their arguments to engine unchanged and keep no state in this class.
     */
    fun forcePublish(publish: Boolean){
        engine.setForcePublish(publish)
    }

    fun forceSubscribeUid(uid: Long, subscribe: Boolean){
        engine.setForceSubscribeUid(uid, subscribe)
    }

    fun forceSubscribeNone(){
        engine.setForceSubscribeNone()
    }

    fun setEarbackVolume(volume: Int){
        engine.setEarbackVolume(volume)
    }

    fun setClientRole(role: Int){
        engine.setClientRole(role)
    }
    fun setVideoSource(source: IVideoSource?) {
        engine.setVideoSource(source)
    }

    fun setupLocalVideo(videoCanvas: VideoCanvas?) {
        engine.setLocalCanvas(videoCanvas)
    }

    fun bindRemoteView(view: View?, uid: Long) {
        engine.setRemoteCanvas(view, uid)
    }

    fun setupRemoteVideo(videoCanvas: VideoCanvas?) {
        engine.setRemoteVideo(videoCanvas)
    }

    fun setStatsEnabled(enabled: Boolean) {
        engine.setMuteSelf(enabled)
    }

    fun setPublishAudio(publish: Boolean) {
        engine.setPublishAudio(publish)
    }

    fun setMusicPlay(play: Boolean) {
        engine.setMicPublish(play)
    }

    fun getBitrate(): Int {
        return engine.getRole()
    }

    fun startRecording(filePath: String, audio: Boolean, video: Boolean, width: Int, mix: Boolean) {
        engine.joinWithOptions(filePath, audio, video, width, mix)
    }

    fun startLiveStream(url: String) {
        engine.startLiveStream(url)
    }

    fun stopLiveStream() {
        engine.stopPreview()
    }

    fun setRemoteVolumeMute(uid: Long, mute: Boolean) {
        engine.setAudience(uid, mute)
    }

    fun setCameraEnabled(enabled: Boolean) {
        engine.setRemoteAudio(enabled)
    }

    fun pauseAudio() {
        engine.pauseAudio()
    }

    fun resumeAudio() {
        engine.leaveChannelSilently()
    }

    fun clearState() {
        engine.clearState()
    }

    fun setCustomConfig(config: CanvasInfo?) {
        engine.setStatusCallback(config)
    }

    fun startPreview() {
        engine.onLeaveChannel()
    }

    fun setMediaVolume(volume: Int) {
        engine.setAudioRoute(volume)
    }

    fun setExtraInfo(info: VoiceReverb) {
        engine.onPlayerEvent(info)
    }

    fun setAudioMute(mute: Boolean) {
        engine.onCameraChange(mute)
    }

    fun setRemoteStreamMute(uid: Long, mute: Boolean) {
        engine.onUserStateChanged(uid, mute)
    }

    /**
     * Reflects only what setAnchor was last given; switchRole reads it for logging only.
     */
    fun isAnchor(): Boolean {
        return anchor
    }

    fun setEffectEnabled(enabled: Boolean) {
        engine.setLowLatency(enabled)
    }

    fun setVideoQuality(quality: Int) {
        engine.onConnectionLost(quality)
    }

    fun setPlayerParams(params: String, enabled: Boolean) {
        engine.onMessageResult(params, enabled)
    }

    fun setSpatialAudio(orientation: Int, width: Int, height: Int) {
        engine.onVideoSize(orientation, width, height)
    }

    fun setRecordingPath(id: Int, path: String, width: Int, height: Int, encoder: Boolean) {
        engine.onJoinSuccess(id, path, width, height, encoder)
    }

    fun getPlayerEvent() = playerEvent

    fun setAudioEnabled(enabled: Boolean) {
        engine.setRecording(enabled)
    }

    fun setLogLevel(logLevel: Int) {
        engine.onLocalRole(logLevel)
    }

    fun setLocalVideoEnabled(enabled: Boolean) {
        engine.onSpeakingChanged(enabled)
    }

    fun setWatermark(width: Int, height: Int, padding: Int, margin: Int) {
        engine.setLocalVideoRect(width, height, padding, margin)
    }

    fun getPlayPosition(): Long {
        return engine.getServerTime()
    }

    fun getChannel(): LiveRoomType {
        return channel
    }

    fun getEngineState(): Int {
        return engine.getConnectionState()
    }

    /**
     * Calls made on the handler directly skip this class's token, role and silence bookkeeping.
     */
    fun getEngine(): MicConnectRtcHandler {
        return engine
    }

    fun getUid(): Long {
        return uid
    }

    fun getCurrentId() = currentId

    /**
     * Returns the same list switchRole adds to, not a copy, so anything done to it changes the
     * queue here.
     */
    fun getPendingTasks() = pendingTasks

    fun setVideoCrop(startX: Int, startY: Int, width: Int, height: Int) {
        engine.setVideoSize(startX, startY, width, height)
    }

    fun setRemoteUserVolume(uid: Long, volume: Int) {
        engine.onAudioLevel(uid, volume)
    }

    fun setRemoteAudioMuted(uid: Long, mute: Boolean) {
        engine.setUserMuted(uid, mute)
    }

    fun setAudioDelay(delay: Int) {
        engine.setRole(delay)
    }

    fun setAudioMixingVolume(playType: Int, volume: Int) {
        engine.setVolume(playType, volume)
    }

    fun setVoiceChanger(changer: Boolean) {
        engine.setLocalVideo(changer)
    }

    fun sendCustomData(type: Int, data: ByteArray) {
        engine.onDataReceived(type, data)
    }

    fun setVideoRenderMode(width: Int, height: Int) {
        engine.onRtcStats(width, height)
    }

    fun setAudioProfile(profile: Int) {
        engine.onRemoteStatus(profile)
    }

    fun setVideoEncoderConfig(videoInfo: VideoEncoderConfiguration) {
        engine.setEncoderConfig(videoInfo)
    }

    /**
     * The engine's return value is passed back to the caller unchanged.
     */
    fun createDataStream(config: DataStreamConfig): Int {
        return engine.createDataStream(config)
    }

    fun setAudioEffect(effectId: Int, volume: Int, scene: Boolean) {
        engine.onAudioVolume(effectId, volume, scene)
    }

    fun setAudioFrameObserver(observer: IAudioFrameObserver?) {
        engine.setAudioFrameObserver(observer)
    }

    fun setProxyUrl(url: String) {
        engine.setProxyUrl(url)
    }

    fun setVideoEncoderParams(width: Int, height: Int, frameRate: Int, bitrate: Int, orientation: Int) {
        engine.setAudioConfig(width, height, frameRate, bitrate, orientation)
    }

    fun setVideoEnabled(enabled: Boolean) {
        engine.setMicMuted(enabled)
    }

    fun setVideoDimensions(width: Int, height: Int, orientation: VideoEncoderConfiguration.ORIENTATION_MODE) {
        engine.setVideoOrientation(width, height, orientation)
    }

    fun setFlashEnabled(enable: Boolean) {
        engine.onFlashChange(enable)
    }

    /**
     * Returns the engine's result unchanged; reliable and ordered are passed as given.
     */
    fun sendDataStream(reliable: Boolean, ordered: Boolean): Int {
        return engine.createStreamId(reliable, ordered)
    }

    fun sendStreamMessage(uid: Long, byteArray: ByteArray, size: Int) {
        engine.sendData(uid, byteArray, size)
    }

    fun pushExternalVideoFrame(videoFrame: MicVideoFrame) {
        engine.onVideoFrame(videoFrame)
    }

    /**
     * A null list is passed through as is.
     */
    fun setSubscribeUids(list: List<Long>?) {
        engine.setSubscribeUids(list)
    }

    fun setFrameChecker(checker: FrameChecker?) {
        engine.setFrameChecker(checker)
    }

    fun setEarbackEnabled(enabled: Boolean) {
        engine.setBeautify(enabled)
    }

    fun setTranscoding(enabled: Boolean, transcoding: TranscodingConfig) {
        engine.onStreamEvent(enabled, transcoding)
    }

    fun setAudioRouting(routing: Int) {
        engine.onNetworkQuality(routing)
    }

    fun setLocalAudioEnabled(enabled: Boolean) {
        engine.setVideoEnabled(enabled)
    }

    companion object
}
