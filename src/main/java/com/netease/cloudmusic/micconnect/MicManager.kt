/*
 * Runs one shared voice/video mic session: a single EnginePlayer on a dedicated HandlerThread, a
 * list of MicRtcListener observers, and a repository of server calls. Engine events arrive through
 * engineCallback and go out to every registered listener. Incoming IM messages are built by
 * fromIMMessage/fromNtfMessage and dispatched in parseIM, where some of them also trigger engine
 * actions such as role changes. Each server operation gets an increasing operation id, observes
 * its LiveData result once, then reports it to listeners under that id. config or joinChannel must
 * run before engine calls have any effect, because every engine-facing method does nothing while
 * engine is null.
 */
package com.netease.cloudmusic.micconnect

import android.annotation.SuppressLint
import android.content.Context
import android.os.Handler
import android.os.HandlerThread
import android.os.Looper
import android.text.TextUtils
import android.view.View

import androidx.lifecycle.Observer

import com.netease.cloudmusic.im.AbsMessage
import com.netease.cloudmusic.im.IIMService
import com.netease.cloudmusic.imicconnect.IMicInterface
import com.netease.cloudmusic.imicconnect.ManageInviteModel
import com.netease.cloudmusic.imicconnect.RequestModel
import com.netease.cloudmusic.imicconnect.TokenModel
import com.netease.cloudmusic.imicconnect.meta.IEngineEvent
import com.netease.cloudmusic.imicconnect.meta.JoinRequest
import com.netease.cloudmusic.imicconnect.meta.LeaveRequest
import com.netease.cloudmusic.imicconnect.meta.MicRtcStats
import com.netease.cloudmusic.imicconnect.meta.RoleRequest
import com.netease.cloudmusic.micconnect.im.InviteMicMsg
import com.netease.cloudmusic.micconnect.im.MicChangeMsg
import com.netease.cloudmusic.micconnect.im.MicManagementMsg
import com.netease.cloudmusic.micconnect.im.RejectMicMsg
import com.netease.cloudmusic.micconnect.im.RequestMicMsg
import com.netease.cloudmusic.micconnect.im.UserRejectInviteMsg
import com.netease.cloudmusic.network.retrofit.ApiResult
import com.netease.cloudmusic.utils.AppUtils

import io.agora.rtc.IAudioFrameObserver
import io.agora.rtc.IRtcEngineEventHandler
import io.agora.rtc.RtcEngine
import io.agora.rtc.mediaio.IVideoSource
import io.agora.rtc.models.DataStreamConfig
import io.agora.rtc.video.VideoCanvas
import io.agora.rtc.video.VideoEncoderConfiguration

import java.util.concurrent.CopyOnWriteArrayList
import java.util.concurrent.atomic.AtomicLong

import timber.log.Timber

import unnamed.CanvasInfo
import unnamed.ImEnvelope
import unnamed.FrameChecker
import unnamed.AgoraMicApi
import unnamed.MessageConverter2
import unnamed.MicEventType
import unnamed.MicRepoImpl
import unnamed.MicRtcListener
import unnamed.MicVideoFrame
import unnamed.RtcConfig
import unnamed.RtcEngineFactory
import unnamed.RtcEventListener
import unnamed.RtcEventResult
import unnamed.ServiceLocator
import unnamed.SpeakerVolumeWrapper
import unnamed.MainThread2
import unnamed.TranscodingConfig
import unnamed.VoiceReverb
import unnamed.VoiceProvider
import unnamed.LiveRoomType

/**
 * A singleton: the private constructor is reached only through InstanceHolder, so the IM observers
 * and the factory registration in init are set up once for the life of the process.
 */
class MicManager private constructor() : IMicInterface, MessageConverter2 {

    /**
     * The server API behind every operation method. configCustomRepo replaces it, and the
     * replacement applies only to calls started afterwards.
     */
    private var repo: AgoraMicApi = MicRepoImpl()
    /**
     * Null until ensureEngine creates an engine, and null again after destroy. Every forwarding
     * method uses ?., so it silently does nothing while this is null.
     */
    private var engine: EnginePlayer? = null
    /**
     * Written under the MicManager monitor by createEngine and destroyRunnable. It is volatile so
     * that reads outside the lock, such as the log line in ensureEngine and the thread!! in
     * createEngine, see the latest value.
     */
    @Volatile
    private var thread: HandlerThread? = null
    /**
     * Copy-on-write, so each forEach fan-out walks a snapshot in registration order and is not
     * disturbed by register or unregister running on another thread.
     */
    private val oblist: CopyOnWriteArrayList<MicRtcListener> = CopyOnWriteArrayList<MicRtcListener>()
    /**
     * The last token obtained from the server, reused by acquireMic, releaseMic and the automatic
     * renewal in onChannelMessage. When it is empty, acquireMic has to fetch a token before
     * changing role.
     */
    private var currentToken: String = ""
    /**
     * The room type the engine is set up for. destroy resets it to default_, so the next join sees
     * a change of room type unless config has been called first.
     */
    var currentChannel: LiveRoomType = LiveRoomType.default_
    /**
     * Source of operation ids. generateOpId increments before returning, so the first id handed
     * out is 1.
     */
    private var operationId = AtomicLong()
    private var config: RtcConfig? = null
    /**
     * The room number from the most recent server operation. acquireMic and the automatic token
     * refresh reuse it, so they target whichever room was passed in last.
     */
    private var currentAgoraRoomNo: Long = 0
    private var currentRtcId: Long = 0
    /**
     * -1 until ensureEngine or config sets it; config stores 1 for online and 0 for offline.
     */
    private var isOnline: Int = -1
    /**
     * The engine type the live engine was built with. ensureEngine compares it with
     * config.engineType to decide whether to rebuild.
     */
    private var currentEngineType: VoiceProvider = VoiceProvider.AGORA
    /**
     * The RTC channel id recorded by joinChannel and joinDirectCall. Listeners receive it in the
     * stats, token-result and warning callbacks.
     */
    private var currentRtcChannel: String = ""

    /**
     * A main-looper handler used only to delay destroyRunnable and to cancel it.
     */
    private val quitThreadHandler: Handler = Handler(Looper.getMainLooper())
    /**
     * Quits the engine thread. destroy schedules it 2000 ms ahead, and createEngine cancels it if
     * a new engine is built first, so a quick destroy followed by a recreate reuses the same
     * thread.
     */
    private val destroyRunnable = object : Runnable {
        override fun run() {
            // Locks the same monitor as createEngine, so the quit cannot interleave with
            // createEngine's null check and thread start.
            synchronized(this@MicManager) {
                thread?.quit()
                thread = null
            }
        }
    }

    /**
     * Bridges the engine to the listeners. Each method forwards one engine event to every
     * registered listener, synchronously, on the thread that invoked the callback.
     */
    private val engineCallback = object : RtcEventListener {
        override fun onError(code: Int) {
            oblist.forEach {
                it.onError(code)
            }
        }

        // Each stats update reaches every listener twice: once as raw stats and once tagged with
        // the current RTC channel id.
        override fun onStatsUpdated(stats: IRtcEngineEventHandler.RtcStats?) {
            oblist.forEach {
                it.onRtcStats(stats)
                it.onChannelStats(currentRtcChannel, stats)
            }
        }

        override fun onLeave() {
            oblist.forEach {
                it.onLeave()
            }
        }

        // The Int uid is widened to Long to match the listener signature.
        override fun onRawData(uid: Int, streamId: Int, data: ByteArray?) {
            oblist.forEach {
                it.onDataReceived(uid.toLong(), streamId, data)
            }
        }

        override fun onChannelState(connected: Boolean, channel: String?) {
            oblist.forEach {
                it.onChannelState(connected, channel)
            }
        }

        override fun onJoinSuccess() {
            oblist.forEach {
                it.onJoinSuccess()
            }
        }

        // A null channel name falls back to the id recorded by the last join. The callback's code
        // is not passed on; listeners always receive 0 here.
        override fun onJoinChannel(channel: String?, uid: Long, code: Int) {
            oblist.forEach {
                it.onRecordStateChanged(true, true, engine?.getEngine())
                it.onJoinChannel(channel ?: currentRtcChannel, true, true, engine?.getEngine(), 0)
            }
        }

        // Reported to listeners as a join whose second flag is false. It uses the recorded RTC
        // channel, not the channel given to the callback.
        override fun onTokenResult(channel: String?, uid: Long, code: Int) {
            oblist.forEach {
                it.onRecordStateChanged(true, false, engine?.getEngine())
                it.onJoinChannel(currentRtcChannel, true, false, engine?.getEngine(), 0)
            }
        }

        override fun onRoleChanged(uid: Long, oldRole: Int, newRole: Int) {
            oblist.forEach {
                it.onRoleChanged(uid, oldRole, newRole)
            }
        }

        // position is widened from Int to Long for the listener.
        override fun onSeatChanged(seat: Long, position: Int) {
            oblist.forEach {
                it.onSeatChanged(seat, position.toLong())
            }
        }

        override fun onUserMuted(uid: Long, muted: Boolean) {
            oblist.forEach {
                it.onUserMuted(uid, muted)
            }
        }

        override fun onSeatStatus(uid: Long, status: Int, position: Int) {
            oblist.forEach {
                it.onSeatStatus(uid, status, position)
            }
        }

        override fun onAudioEffectFinished(soundId: Int) {
            oblist.forEach {
                it.onAudioEffectFinished(soundId)
            }
        }

        @SuppressLint("ForbidDeprecatedUsageError")
        override fun onEngineError(engine: RtcEngine?, error: Throwable?) {
            oblist.forEach {
                it.onEngineError(engine, error)
            }
        }

        override fun onAudioRouteChanged(routeMode: Boolean, routing: Int) {
            oblist.forEach {
                it.onAudioRouteChanged(routeMode, routing)
            }
        }

        // Reported to listeners as a failed join with no engine object, carrying the warning code
        // as the result.
        override fun onWarningCode(code: Int) {
            oblist.forEach {
                it.onRecordStateChanged(
                    false,
                    false,
                    null
                )
                it.onJoinChannel(currentRtcChannel, false, false, null, code)
            }
        }

        override fun onNetworkQuality(uid: Long, quality: Int, txQuality: Int, rxQuality: Int, delay: Int) {
            oblist.forEach {
                it.onNetworkQuality(uid, quality, txQuality, rxQuality, delay)
            }
        }

        override fun onRemoteAudioStats(audioStats: IRtcEngineEventHandler.RemoteAudioStats?) {
            oblist.forEach {
                it.onRemoteAudioStats(audioStats)
            }
        }

        override fun onAudioLevel(uid: Long, audioLevel: Int, totalVolume: Int) {
            oblist.forEach {
                it.onAudioLevel(uid, audioLevel, totalVolume)
            }
        }

        override fun onVolumeChanged(uid: Long, volumeLevel: Int, volumeSum: Int) {
            oblist.forEach {
                it.onVolumeChanged(uid, volumeLevel, volumeSum)
            }
        }

        override fun onVideoState(uid: Long, joined: Boolean, size: Int) {
            oblist.forEach {
                it.onVideoState(uid, joined, size)
            }
        }

        override fun onSpeakingChanged(uid: Long, speaking: Boolean) {
            oblist.forEach {
                it.onSpeakingChanged(uid, speaking)
            }
        }

        // Both arguments are dropped; listeners only receive onStop.
        override fun onAudioMixingStateChanged(uid: Int, reason: Int) {
            oblist.forEach {
                it.onStop()
            }
        }

        override fun onDisconnected() {
            oblist.forEach {
                it.onDisconnected()
            }
        }

        override fun onDataReceived(uid: Long, size: Int, data: ByteArray?) {
            oblist.forEach {
                it.onDataReceived(uid, size, data)
            }
        }

        // Warnings from this callback are not forwarded; only onWarningCode reaches listeners.
        override fun onWarning(code: Int) {
        }

        override fun onMicStats(stats: MicRtcStats?) {
            oblist.forEach {
                it.onMicStats(stats)
            }
        }

        override fun onSpeakersChanged(speakers: Array<SpeakerVolumeWrapper>?) {
            oblist.forEach {
                it.onSpeakersChanged(speakers)
            }
        }

        override fun onRetReceived(ret: RtcEventResult) {
            oblist.forEach {
                it.onRtcEventResult(ret)
            }
        }

        override fun onChannelMessage(rtcId: String, message: String?) {
            // Unless the config lets listeners refresh the token, fetch a new one and renew it here
            if (config?.isCustomRefreshToken != true) {
                // The token request reuses the last recorded room number and the config's engine
                // name, or an empty name when there is no config.
                val liveData = repo.getToken(currentAgoraRoomNo, currentChannel.name, config?.engineName ?: "")
                // A one-shot observer: it detaches on its first emission, so a later re-emission
                // of the same LiveData does not renew the token again.
                val observer: Observer<ApiResult<TokenModel>> = object : Observer<ApiResult<TokenModel>> {
                    override fun onChanged(t: ApiResult<TokenModel>?) {
                        liveData.removeObserver(this)
                        // On failure the old token stays in currentToken and no listener is told.
                        if (t?.isSuccess == true) {
                            currentToken = t.data!!.token
                            engine?.renewToken(JoinRequest(currentRtcChannel, currentChannel, currentToken))
                        }
                    }
                }
                liveData.observeForever(observer)
                // In this branch the channel message itself never reaches the listeners.
                return
            }
            // With custom refresh enabled, listeners receive the message and can supply a token
            // through renewToken.
            oblist.forEach {
                it.onChannelMessage(rtcId, message)
            }
        }
    }

    /**
     * Subscribes to the six IM type codes that this class converts and dispatches, and registers
     * itself as a converter so the IM service can build those messages.
     */
    init {
        // LiveData.observeForever must be called on the main thread, so registration is posted
        // there when construction happens elsewhere. Both branches install the same observer, and
        // it is never removed, which matches the singleton's lifetime.
        if (Looper.getMainLooper() != Looper.myLooper()) {
            MainThread2.runOnMain(Runnable {
                ServiceLocator.instance.getService(IIMService::class.java).observeMessage(
                    111301,
                    111302,
                    111304,
                    111309,
                    111303,
                    111305
                ).observeForever {
                    if (AppUtils.isAppDebug()) {
                        Timber.d("MicManager, it.type: ${it?.type}")
                    }
                    parseIM(it)
                }
            })
        } else {
            ServiceLocator.instance.getService(IIMService::class.java).observeMessage(
                111301,
                111302,
                111304,
                111309,
                111303,
                111305
            ).observeForever {
                if (AppUtils.isAppDebug()) {
                    Timber.d("MicManager, it.type: ${it?.type}")
                }
                parseIM(it)
            }
        }

        // Starts the counter at 0, so the first generateOpId result is 1.
        operationId.set(0)
        // Registers this object's fromIMMessage and fromNtfMessage with the IM service as the
        // factory under key 0.
        ServiceLocator.instance.getService(IIMService::class.java).addFactory(0, this)
    }

    companion object {
        /**
         * Passed to each EnginePlayer when it is created. Changing it later affects only engines
         * created afterwards.
         */
        var iEngineEvent: IEngineEvent? = null
        private val instance: MicManager = InstanceHolder.getInstance()

        fun getInstance(): MicManager {
            return instance
        }
    }

    /**
     * The Boolean online flag is stored as 1 or 0. currentChannel is assigned after ensureEngine,
     * so ensureEngine still compares against the previous room type. The assignment also restores
     * the channel after ensureEngine's recreate path has reset it to default_.
     */
    fun config(channel: LiveRoomType, isOnline: Boolean, config: RtcConfig?) {
        val online = if (isOnline) {
            1
        } else {
            0
        }
        ensureEngine(channel, online, config)
        this.currentChannel = channel
        this.config = config
        this.isOnline = online
    }

    /**
     * Picks one of four outcomes. With no engine, it builds one. If the config's engine type
     * differs from the one in use, it tears down while keeping listeners, rebuilds, and reports a
     * switch and a reset. If the type is the same but the room type differs, it reports the switch
     * first, then either rebuilds when isRecreateEngine is true or just leaves the current RTC
     * channel. If both match, it only updates isOnline and currentEngineType.
     */
    private fun ensureEngine(channel: LiveRoomType, isOnline: Int = -1, config: RtcConfig?) {
        RtcLogger.logRaw(
            "ensureEngine, " +
                    "channel = $channel, " +
                    "isOnline = $isOnline, " +
                    "config = $config, " +
                    "cType = ${currentEngineType}, " +
                    "cChannel = ${currentChannel}, " +
                    "hasEngine = ${engine != null}, " +
                    "hasThread = ${thread != null}"
        )
        this.isOnline = isOnline
        if (engine == null) {
            createEngine(channel, isOnline, config)
        } else if ((config?.engineType ?: VoiceProvider.AGORA) != currentEngineType) {
            // destroy resets currentChannel to default_ before the listener calls below, so
            // onChannelSwitched receives default_ as the old room type here. clear is false, so
            // listeners survive the rebuild.
            destroy(currentChannel, true, false)
            createEngine(channel, isOnline, config)
            oblist.forEach {
                it.onChannelSwitched(currentChannel, channel)
            }
            oblist.forEach {
                it.onReset()
            }
            currentChannel = channel
        } else if (channel != currentChannel) {
            // Listeners hear about the switch before the old channel is left or the engine is
            // rebuilt.
            oblist.forEach {
                it.onChannelSwitched(currentChannel, channel)
            }
            if (config?.isRecreateEngine == true) {
                // After this destroy, currentChannel is default_. config restores it afterwards,
                // and joinChannel and joinDirectCall assign the target right after calling here.
                destroy(currentChannel, true, false)
                createEngine(channel, isOnline, config)
            } else {
                engine?.leave(LeaveRequest(currentRtcChannel, currentChannel))
            }
            oblist.forEach {
                it.onReset()
            }
        }
        // Recorded in every branch, so a later call with an unchanged config takes the cheap path.
        currentEngineType = config?.engineType ?: VoiceProvider.AGORA
    }

    /**
     * Starts or reuses the worker thread, then builds a new EnginePlayer that reports to
     * engineCallback. Without a config the engine is AGORA with isRecreating false.
     */
    private fun createEngine(channel: LiveRoomType, isOnline: Int = -1, config: RtcConfig?, reInit: Boolean = false) {
        RtcLogger.logRaw(
            "createEngine, " +
                    "channel = $channel, " +
                    "isOnline = $isOnline, " +
                    "config = $config, "
        )
        synchronized(this@MicManager) {
            if (thread == null) {
                thread = HandlerThread("MicManager")
                thread?.start()
            } else {
                // A destroy is still pending. Cancelling its delayed quit keeps the existing
                // thread alive for the new engine.
                quitThreadHandler.removeCallbacks(destroyRunnable)
            }
        }
        engine = EnginePlayer(
            engineCallback,
            channel,
            isOnline,
            config?.engineType ?: VoiceProvider.AGORA,
            config,
            config?.isRecreating ?: false,
            iEngineEvent,
            thread!!
        )
    }

    /**
     * Acts only when the given room type is the one in use; otherwise it logs and returns without
     * touching the engine.
     */
    private fun destroy(channel: LiveRoomType, leave: Boolean, clear: Boolean = true) {
        RtcLogger.logRaw("destroy, channel=${channel}, current=${currentChannel}, leave=${leave}, clear=$clear")
        if (currentChannel != channel) {
            return
        }
        destroy(leave, clear)
    }

    /**
     * Full teardown: it leaves, destroys the engine and clears every listener, without sending the
     * null-stats notification.
     */
    override fun destroy() {
        RtcLogger.logRaw("destroy, current=${currentChannel}, leave=false, clear=true")
        destroy(false)
    }

    /**
     * Tears down only when channel is the current room type, and clears listeners when it does.
     */
    override fun destroy(channel: LiveRoomType) {
        destroy(channel, false)
    }

    /**
     * Order matters here. The RTC channel is left before the engine is destroyed, and the
     * null-stats notification goes out before any clearing so kept listeners can blank their
     * stats. The thread is not stopped right away; it is scheduled to quit 2000 ms later.
     */
    private fun destroy(leave: Boolean, clear: Boolean = true) {
        RtcLogger.logRaw("destroy, needLeaveChannelBack = $leave, clearObserver = $clear, config = $config, ")
        engine?.leave(LeaveRequest(currentRtcChannel, currentChannel))
        engine?.destroy()
        if (leave) {
            leaveChannel()
        }
        if (clear) {
            oblist.clear()
        }
        engine = null
        currentChannel = LiveRoomType.default_
        quitThreadHandler.postDelayed(destroyRunnable, 2000)
    }

    /**
     * Tells listeners that the current RTC channel no longer has stats.
     */
    private fun leaveChannel() {
        oblist.forEach {
            it.onRtcStats(null)
            it.onChannelStats(currentRtcChannel, null)
        }
    }

    /**
     * Synchronized so the contains check and the add happen together. Registering the same
     * listener twice leaves a single entry.
     */
    @Synchronized
    override fun register(ob: MicRtcListener) {
        if (!oblist.contains(ob)) {
            oblist.add(ob)
        }
    }

    @Synchronized
    override fun unregister(ob: MicRtcListener) {
        oblist.remove(ob)
    }

    /**
     * Only stores the config. The engine is not rebuilt until config, joinChannel or
     * joinDirectCall runs ensureEngine, although getEngineType and the token calls read the new
     * value at once.
     */
    override fun setConfig(config: RtcConfig?) {
        if (config != this.config) {
            this.config = config
        }
    }

    /**
     * Builds messages for two notification type codes and returns null for any other type.
     */
    override fun fromNtfMessage(type: Int, wrapper: ImEnvelope): AbsMessage? {
        return when (type) {
            111305 -> MicManagementMsg(type)
            111303 -> InviteMicMsg(type)
            else -> null
        }
    }

    /**
     * Builds messages for the other four type codes observed in init; parseIM dispatches all six.
     */
    override fun fromIMMessage(type: Int, wrapper: ImEnvelope): AbsMessage? {
        return when (type) {
            111301 -> RequestMicMsg(type)
            111302 -> RejectMicMsg(type)
            111304 -> MicChangeMsg(type)
            111309 -> UserRejectInviteMsg(type)
            else -> null
        }
    }

    /**
     * Each branch checks the runtime class as well as the type code, and skips messages whose
     * model is null, so a code paired with the wrong class is ignored.
     */
    private fun parseIM(message: AbsMessage?) {
        when (message?.type) {
            111301 -> {
                if (message is RequestMicMsg) {
                    if (message.requestMicIMModel != null) {
                        oblist.forEach {
                            it.onRequestMic(message.requestMicIMModel!!)
                        }
                    }
                }
            }
            111302 -> {
                if (message is RejectMicMsg) {
                    val model = message.rejectMicIMModel
                    if (model != null) {
                        oblist.forEach {
                            it.onRejectMic(model)
                        }
                    }
                }
            }
            111304 -> {
                if (message is MicChangeMsg) {
                    val model = message.micChangeIMModel
                    if (model != null) {
                        oblist.forEach {
                            it.onMicChange(model)
                        }
                    }
                }
            }
            111303 -> {
                if (message is InviteMicMsg) {
                    val model = message.inviteMicIMModel
                    if (model != null) {
                        oblist.forEach {
                            it.onInviteMic(model)
                        }
                    }
                }
            }
            111305 -> {
                if (message is MicManagementMsg) {
                    val model = message.micManagerIMModel
                    if (model != null) {
                        oblist.forEach {
                            it.onMicManagement(model)
                        }
                        // Listeners are notified first; only then are the engine side effects for
                        // particular action codes applied. Other codes have no engine effect.
                        when (message.micManagerIMModel?.action) {
                            71 -> {
                                engine?.silenceRemote(true, false)
                            }
                            72 -> {
                                engine?.silenceRemote(false, false)
                            }
                            73 -> {
                                // Drops the role using the token carried in the message, not
                                // currentToken.
                                engine?.changeRole(
                                    RoleRequest(
                                        message.micManagerIMModel!!.agoraToken,
                                        false
                                    )
                                )
                            }
                            52 -> {
                                // Uses the cached token or fetches one first; see acquireMic.
                                acquireMic()
                            }
                            else -> {}
                        }
                    }
                }
            }
            111309 -> {
                if (message is UserRejectInviteMsg) {
                    val model = message.rejectInviteIMModel
                    if (model != null) {
                        oblist.forEach {
                            it.onRejectInvite(model)
                        }
                    }
                }
            }
            else -> {}
        }
    }

    /**
     * Records the room, starts the server call and returns the operation id at once. The result
     * arrives later through onRequestMicResult with the same id, whether or not the call
     * succeeded. The assert only fires when JVM assertions are enabled.
     */
    override fun requestMic(action: MicEventType, agoraRoomNo: Long): Long {
        currentAgoraRoomNo = agoraRoomNo
        assert(action == MicEventType.Request || action == MicEventType.CancelRequest)
        val opId = generateOpId()
        val liveData = repo.operateRequest(action, agoraRoomNo, currentChannel.name)
        // Removes itself on the first emission, so each call reports at most one result.
        val observer: Observer<ApiResult<RequestModel>> = object : Observer<ApiResult<RequestModel>> {
            override fun onChanged(t: ApiResult<RequestModel>?) {
                liveData.removeObserver(this)
                oblist.forEach {
                    it.onRequestMicResult(opId, t)
                }
            }
        }
        liveData.observeForever(observer)
        return opId
    }

    /**
     * Unlike the other operations, this one does not record agoraRoomNo, so a later acquireMic
     * still targets the previously recorded room.
     */
    override fun adminRequestMic(agoraRoomNo: Long): Long {
        val opId = generateOpId()
        val liveData = repo.fetchRequests(agoraRoomNo, currentChannel.name)
        val observer = object : Observer<ApiResult<RequestModel>> {
            override fun onChanged(t: ApiResult<RequestModel>?) {
                liveData.removeObserver(this)
                oblist.forEach {
                    it.onRequestMicResult(opId, t)
                }
                // The role is raised only on success with a token in the response. The change is
                // made with the returned token, which is also cached in currentToken.
                if (t?.isSuccess == true) {
                    t.data?.agoraToken?.let {
                        currentToken = it
                        engine?.changeRole(RoleRequest(currentToken, true))
                    }
                }
            }
        }
        liveData.observeForever(observer)
        return opId
    }

    /**
     * Listeners get onLeaveResult for every outcome; the local mic state changes only on success.
     * Example: a successful UserCloseMic calls silenceSelf(true, notifyEveryOne), while a failed
     * one changes nothing locally.
     */
    override fun userOperate(action: MicEventType, agoraRoomNo: Long, notifyEveryOne: Boolean): Long {
        currentAgoraRoomNo = agoraRoomNo
        val opId = generateOpId()
        val liveData = repo.operateRoom(action, agoraRoomNo, currentChannel.name)
        val observer = object : Observer<ApiResult<Any>> {
            override fun onChanged(t: ApiResult<Any>?) {
                liveData.removeObserver(this)
                oblist.forEach {
                    it.onLeaveResult(opId, t)
                }
                if (t?.isSuccess == true) {
                    when (action) {
                        MicEventType.UserOpenMic -> {
                            silenceSelf(false, notifyEveryOne)
                        }
                        MicEventType.UserCloseMic -> {
                            silenceSelf(true, notifyEveryOne)
                        }
                        MicEventType.ReleaseMic -> {
                            releaseMic()
                        }
                        else -> {
                        }
                    }
                }
            }
        }
        liveData.observeForever(observer)
        return opId
    }

    /**
     * The outcome goes to onKickResult under the returned id; the engine is not touched.
     */
    override fun manageRequest(action: MicEventType, agoraRoomNo: Long, userId: String): Long {
        currentAgoraRoomNo = agoraRoomNo
        assert(action == MicEventType.AgreeRequest || action == MicEventType.RejectRequest)
        val opId = generateOpId()
        val liveData = repo.operateUser(action, agoraRoomNo, userId, currentChannel.name)
        val observer = object : Observer<ApiResult<Any>> {
            override fun onChanged(t: ApiResult<Any>?) {
                liveData.removeObserver(this)
                oblist.forEach {
                    it.onKickResult(opId, t)
                }
            }
        }
        liveData.observeForever(observer)
        return opId
    }

    /**
     * The outcome of the invite operation goes to listeners through onMuteResult under the
     * returned id.
     */
    override fun userUpload(action: MicEventType, agoraRoomNo: Long): Long {
        currentAgoraRoomNo = agoraRoomNo
        val opId = generateOpId()
        val liveData = repo.operateInvite(action, agoraRoomNo, currentChannel.name)
        val observer = object : Observer<ApiResult<Any>> {
            override fun onChanged(t: ApiResult<Any>?) {
                liveData.removeObserver(this)
                oblist.forEach {
                    it.onMuteResult(opId, t)
                }
                if (t?.isSuccess == true) {
                    if (action == MicEventType.UserOpenMic) {
                    } else if (action == MicEventType.UserCloseMic) {
                    }
                }
            }
        }
        liveData.observeForever(observer)
        return opId
    }

    /**
     * Calls the repository's removeUser and reports the outcome through onSeatResult.
     */
    override fun invite(agoraRoomNo: Long, userId: String): Long {
        currentAgoraRoomNo = agoraRoomNo
        val opId = generateOpId()
        val liveData = repo.removeUser(agoraRoomNo, userId, currentChannel.name)
        val observer = object : Observer<ApiResult<Any>> {
            override fun onChanged(t: ApiResult<Any>?) {
                liveData.removeObserver(this)
                oblist.forEach {
                    it.onSeatResult(opId, t)
                }
            }

        }
        liveData.observeForever(observer)
        return opId
    }

    /**
     * After a successful AgreeInvitation, the returned token replaces currentToken and the mic is
     * acquired. If the response carries no token, currentToken becomes empty, so acquireMic
     * fetches a fresh one for the recorded room and room type.
     */
    override fun manageInvite(action: MicEventType, agoraRoomNo: Long): Long {
        currentAgoraRoomNo = agoraRoomNo
        assert(action == MicEventType.AgreeInvitation || action == MicEventType.RejectInvitation)
        val opId = generateOpId()
        val liveData = repo.fetchManageInvites(action, agoraRoomNo, currentChannel.name)
        val observer = object : Observer<ApiResult<ManageInviteModel>> {
            override fun onChanged(t: ApiResult<ManageInviteModel>?) {
                liveData.removeObserver(this)
                oblist.forEach {
                    it.onManageInviteResult(opId, t)
                }

                if (action == MicEventType.AgreeInvitation) {
                    if (t?.isSuccess == true) {
                        currentToken = t.data?.agoraToken ?: ""
                        acquireMic()
                    }
                }
            }

        }
        liveData.observeForever(observer)
        return opId
    }

    /**
     * Sends a position operation for the given user and seat position; the outcome goes to
     * onCloseResult.
     */
    override fun micManagement(action: MicEventType, agoraRoomNo: Long, userId: String, position: Int): Long {
        currentAgoraRoomNo = agoraRoomNo
        assert(
            action == MicEventType.AdminKick ||
                    action == MicEventType.AdminCloseMic ||
                    action == MicEventType.AdminLock ||
                    action == MicEventType.AdminUnLock ||
                    action == MicEventType.AdminOpenMic
        )
        val opId = generateOpId()
        val liveData = repo.operatePosition(action, agoraRoomNo, userId, position, currentChannel.name)
        val observer = object : Observer<ApiResult<Any>> {
            override fun onChanged(t: ApiResult<Any>?) {
                liveData.removeObserver(this)
                oblist.forEach {
                    it.onCloseResult(opId, t)
                }
            }

        }
        liveData.observeForever(observer)
        return opId
    }

    /**
     * Only fetches the token and forwards it through onTokenResult. Neither currentToken nor
     * currentAgoraRoomNo is updated. config.isYunxin selects between two engine names, and a null
     * config picks the second.
     */
    override fun getToken(agoraRoomNo: Long, channel: LiveRoomType): Long {
        val opId = generateOpId()
        val liveData =
            repo.getToken(agoraRoomNo, channel.name, if (config?.isYunxin == true) "yunxin" else "agora")
        val observer = object : Observer<ApiResult<TokenModel>> {
            override fun onChanged(t: ApiResult<TokenModel>?) {
                liveData.removeObserver(this)
                oblist.forEach {
                    it.onTokenResult(opId, t)
                }
            }

        }
        liveData.observeForever(observer)
        return opId
    }

    /**
     * With a cached token the role change happens immediately. Otherwise a token is fetched for
     * the last recorded room and the current room type. On failure or missing data nothing happens
     * and no listener is told.
     */
    override fun acquireMic() {
        if (!TextUtils.isEmpty(currentToken)) {
            engine?.changeRole(RoleRequest(currentToken, true))
        } else {
            val liveData = repo.getToken(
                currentAgoraRoomNo,
                currentChannel.name,
                if (config?.isYunxin == true) "yunxin" else "agora"
            )
            val observer = object : Observer<ApiResult<TokenModel>> {
                override fun onChanged(t: ApiResult<TokenModel>?) {
                    liveData.removeObserver(this)
                    if (t?.isSuccess == true && t.data != null) {
                        currentToken = t.data!!.token
                        engine?.changeRole(RoleRequest(currentToken, true))
                    }
                }
            }
            liveData.observeForever(observer)
        }
    }

    /**
     * Drops the role with the cached token, which is empty if no token was ever obtained.
     */
    override fun releaseMic() {
        engine?.changeRole(RoleRequest(currentToken, false))
    }

    /**
     * First ensures an engine for the current room type, which recreates one after a destroy. If
     * the request targets another room type and isCheckJoinChannel is true, the join is refused
     * and listeners get a failed join with code -2. Example: after destroy, currentChannel is
     * default_, so a join for any other type is refused unless config was called with that type
     * first. Otherwise the engine is switched to the target type.
     */
    override fun joinChannel(request: JoinRequest) {
        val rtc = request.channelId
        val reType = request.channel
        val online = isOnline
        ensureEngine(currentChannel, online, this.config)
        if (reType != currentChannel) {
            if (config?.isCheckJoinChannel == true) {
                oblist.forEach {
                    it.onRecordStateChanged(false, false, null)
                    it.onJoinChannel(currentRtcChannel, false, false, null, -2)
                }
                RtcLogger.logRaw("joinChannel mismatch, curruent=$currentChannel, target=$reType")
                return
            }
            ensureEngine(reType, online, this.config)
            currentChannel = reType
        }
        // Recorded before joining, so callbacks triggered by the join report this id.
        currentRtcChannel = rtc
        RtcLogger.logRaw(
            "joinChannel, " +
                    "rtcChannel = $rtc, " +
                    "channel = $reType, " +
                    "isOnline = $isOnline, " +
                    "config = $config, "
        )
        engine?.join(request)
    }

    /**
     * Packs its arguments into a JoinRequest and takes the same path, including the room-type
     * check.
     */
    override fun joinChannel(
        rtcChannel: String,
        token: String,
        channel: LiveRoomType,
        isProxy: Boolean,
        selfUid: Long
    ) {
        joinChannel(JoinRequest(rtcChannel, channel, token, isProxy, selfUid))
    }

    /**
     * Applies the same room-type checks and -2 failure as joinChannel(request), then starts a
     * direct call. targetUid is passed as the option argument.
     */
    override fun joinDirectCall(
        rtcChannel: String,
        token: String,
        channel: LiveRoomType,
        acquireMic: Boolean,
        selfUid: Long,
        targetUid: Long
    ) {
        val type = currentChannel
        val online = isOnline
        ensureEngine(type, online, this.config)
        if (channel != currentChannel) {
            if (config?.isCheckJoinChannel == true) {
                oblist.forEach {
                    it.onRecordStateChanged(false, false, null)
                    it.onJoinChannel(currentRtcChannel, false, false, null, -2)
                }
                RtcLogger.logRaw("joinDirectCall mismatch, curruent=$currentChannel, target=$channel")
                return
            }
            ensureEngine(channel, online, this.config)
            currentChannel = channel
        }
        currentRtcChannel = rtcChannel
        engine?.joinDirectCall(rtcChannel, token, acquireMic, uid = selfUid, option = targetUid)
    }

    /**
     * Leaves with the current room type and with the third LeaveRequest flag set to true.
     */
    override fun leaveChannel(rtcId: String) {
        engine?.leave(LeaveRequest(rtcId, currentChannel, true))
    }

    /**
     * Mutates the caller's request, forcing it and marking it outer. When there is no engine, the
     * request is left unchanged.
     */
    override fun switchRole(request: RoleRequest) {
        engine?.apply {
            request.force = true
            request.outer = true
            changeRole(request)
        }
    }

    /**
     * A null roomId becomes an empty string. This differs from switchRole2 only in the third
     * RoleRequest argument: false here, true there.
     */
    override fun switchRole(acquire: Boolean, roomId: String?) {
        engine?.switchRoleForced(RoleRequest(roomId ?: "", acquire, false).apply {
            outer = true
        })
    }

    override fun switchRole2(acquire: Boolean, roomId: String?) {
        engine?.switchRoleForced(RoleRequest(roomId ?: "", acquire, true).apply {
            outer = true
        })
    }

    /**
     * Overwrites the request's channel with the current room type before leaving.
     */
    override fun leaveChannel(request: LeaveRequest) {
        engine?.apply {
            request.channel = currentChannel
            request.outer = true
            leave(request)
        }
    }

    override fun renewToken(token: JoinRequest) {
        engine?.renewToken(token)
    }

    /**
     * Wraps the token with the current RTC channel and room type; currentToken is not updated.
     */
    override fun renewToken(newToken: String) {
        engine?.renewToken(JoinRequest(currentRtcChannel, currentChannel, newToken))
    }

    /**
     * When the requested type differs from the config's, it is written into config and config()
     * rebuilds the engine through ensureEngine. isOnline is turned back into a Boolean: 1 gives
     * true, while 0 and the unset -1 give false.
     */
    override fun checkEngineType(engineType: VoiceProvider) {
        super.checkEngineType(engineType)
        val type = config?.engineType ?: VoiceProvider.AGORA
        if (engineType != type) {
            config?.engineType = engineType
            config(currentChannel, isOnline == 1, config)
        }
    }

    /**
     * On AGORA the effect flag is switched on before the source is set.
     */
    override fun setVideoSource(source: IVideoSource?) {
        if (currentEngineType == VoiceProvider.AGORA) {
            engine?.setEffectEnabled(true)
        }
        engine?.setVideoSource(source)
    }

    override fun updateVideoInfo(videoInfo: VideoEncoderConfiguration) {
        engine?.setVideoEncoderConfig(videoInfo)
    }

    override fun updateVideoInfo(width: Int, height: Int, frameRate: Int, bitrate: Int, minBitrate: Int) {
        engine?.setVideoEncoderParams(width, height, frameRate, bitrate, minBitrate)
    }

    override fun updateVideoInfo(width: Int, height: Int, orientation: VideoEncoderConfiguration.ORIENTATION_MODE) {
        engine?.setVideoDimensions(width, height, orientation)
    }

    override fun setupRemoteVideo(canvas: VideoCanvas?) {
        engine?.setupRemoteVideo(canvas)
    }

    override fun setupRemoteVideo(view: View?, uid: Long) {
        engine?.bindRemoteView(view, uid)
    }

    /**
     * This and the other value-returning forwarders below fall back to -1, 0 or false when no
     * engine exists.
     */
    override fun getAudioMixingCurrentPosition(): Int {
        return engine?.getEngineState() ?: -1
    }

    override fun getAudioMixingDuration(): Int {
        return engine?.getBitrate() ?: -1
    }

    override fun adjustAudioMixingPlayoutVolume(volume: Int) {
        engine?.setLogLevel(volume)
    }

    override fun adjustAudioMixingPublishVolume(volume: Int) {
        engine?.setAudioProfile(volume)
    }

    override fun adjustAudioMixingVolume(volume: Int) {
        engine?.setClientRole(volume)
    }

    override fun adjustPlayBackVolume(volume: Int) {
        engine?.setVideoQuality(volume)
    }

    override fun adjustEarMonitoringVolume(volume: Int) {
        engine?.setEarbackVolume(volume)
    }

    override fun adjustUserPlaybackSignalVolume(uid: Long, volume: Int) {
        engine?.setRemoteUserVolume(uid, volume)
    }

    override fun closeAudioFrameObserver(close: Boolean) {
        engine?.setStatsEnabled(close)
    }

    override fun closeExternalAudioSource() {
        engine?.forceSubscribeNone()
    }

    /**
     * Affects only operations started after this call; observers of calls already in flight stay
     * attached to the old repository's LiveData.
     */
    override fun configCustomRepo(micRepo: AgoraMicApi) {
        this.repo = micRepo
    }

    /**
     * Returns -1 when there is no engine.
     */
    override fun createDataStream(reliable: Boolean, ordered: Boolean): Int {
        return engine?.sendDataStream(reliable, ordered) ?: -1
    }

    override fun createDataStream(config: DataStreamConfig): Int {
        return engine?.createDataStream(config) ?: -1
    }

    /**
     * Needs no live engine: the view comes from the factory for the last recorded engine type.
     */
    override fun createSurfaceView(context: Context): View? {
        return RtcEngineFactory.forEngineType(currentEngineType).createSurfaceView(context)
    }

    override fun enableAudio(enabe: Boolean) {
        engine?.setVoiceChanger(enabe)
    }

    override fun enableLocalAudio(enable: Boolean) {
        engine?.setCameraEnabled(enable)
    }

    override fun enableLocalSubAudio(enable: Boolean) {
        engine?.forcePublish(enable)
    }

    override fun enableSpeakerPhone(enabled: Boolean) {
        engine?.setEarbackEnabled(enabled)
    }

    override fun enableVideo(enabe: Boolean) {
        engine?.setEffectEnabled(enabe)
    }

    override fun forceSilenceSelf(silence: Boolean, showMainStream: Boolean) {
        engine?.forceSilenceSelf(silence, showMainStream)
    }

    /**
     * Reads config, not currentEngineType. After setConfig with a new type, this can differ from
     * the engine actually running until the engine is rebuilt.
     */
    override fun getEngineType(): VoiceProvider {
        return config?.engineType ?: VoiceProvider.AGORA
    }

    /**
     * Returns 0 without an engine.
     */
    override fun getNtpOffset(): Long {
        return engine?.getPlayPosition() ?: 0
    }

    /**
     * Returns false without an engine.
     */
    override fun isAnchor(): Boolean {
        return engine?.isAnchor() ?: false
    }

    override fun isInChannel(): Boolean {
        return engine?.isInChannel() ?: false
    }

    override fun muteAll(muted: Boolean) {
        engine?.muteAll(muted)
    }

    override fun muteLocalAudio(muted: Boolean) {
        engine?.setLocalAudioEnabled(muted)
    }

    override fun muteLocalSubAudio(muted: Boolean) {
        engine?.setLocalVideoEnabled(muted)
    }

    override fun muteLocalVideo(muted: Boolean) {
        engine?.setVideoEnabled(muted)
    }

    override fun muteRemoteAudio(uid: Long, muted: Boolean) {
        engine?.setRemoteAudioMuted(uid, muted)
    }

    override fun muteRemoteSubAudio(uid: Long, mute: Boolean) {
        engine?.forceSubscribeUid(uid, mute)
    }

    override fun muteRemoteVideo(uid: Long, mute: Boolean) {
        engine?.setRemoteStreamMute(uid, mute)
    }

    override fun optUserTranscoding3(mixAudio: Boolean, transcoding: TranscodingConfig) {
        engine?.setTranscoding(mixAudio, transcoding)
    }

    override fun pauseAudioMixing() {
        engine?.startPreview()
    }

    override fun playEffect(
        musicId: Int,
        path: String,
        loopCount: Int,
        volume: Int,
        publish: Boolean
    ) {
        engine?.setRecordingPath(musicId, path, loopCount, volume, publish)
    }

    override fun preview(enabled: Boolean) {
        engine?.setAudioEnabled(enabled)
    }

    override fun pushExternalAudioFrame(timestamp: Long, byteArray: ByteArray, size: Int) {
        engine?.sendStreamMessage(timestamp, byteArray, size)
    }

    override fun pushExternalVideoFrame(videoFrame: MicVideoFrame) {
        engine?.pushExternalVideoFrame(videoFrame)
    }

    override fun removePushStream(url: String) {
        engine?.setProxyUrl(url)
    }

    override fun resumeAudioMixing() {
        engine?.pauseAudio()
    }

    override fun sendStreamMessage(streamId: Int, data: ByteArray) {
        engine?.sendCustomData(streamId, data)
    }

    override fun setAudioDump(dump: Boolean) {
        engine?.setFlashEnabled(dump)
    }

    override fun setAudioFrameObserver(observer: IAudioFrameObserver?) {
        engine?.setAudioFrameObserver(observer)
    }

    override fun setAudioProfile(profile: Int, scenario: Int) {
        engine?.setAudioMixingVolume(profile, scenario)
    }

    override fun setAudioSubscribeOnlyBy(uids: MutableList<Long>?) {
        engine?.setSubscribeUids(uids)
    }

    override fun setChannelProfile(profile: Int) {
        engine?.setAudioRouting(profile)
    }

    override fun setExternalAudioSource(enable: Int, sampleRate: Int) {
        engine?.setVideoRenderMode(enable, sampleRate)
    }

    override fun setExternalSubAudioSource(enable: Int, mode: Int, checkGain: Boolean) {
        engine?.setAudioEffect(enable, mode, checkGain)
    }

    override fun setHeadback(enabled: Boolean) {
        engine?.setPublishAudio(enabled)
    }

    override fun setHighQuality(enabe: Boolean) {
        engine?.setMusicPlay(enabe)
    }

    override fun setMicAudioFrameObserver(observer: FrameChecker?) {
        engine?.setFrameChecker(observer)
    }

    override fun setParams(params: String, optional: Boolean) {
        engine?.setPlayerParams(params, optional)
    }

    override fun setPlaybackAudioFrameBeforeMixingParameters(
        sampleRate: Int,
        channel: Int,
        samplesPerCall: Int
    ) {
        engine?.setSpatialAudio(sampleRate, channel, samplesPerCall)
    }

    override fun setPlaybackAudioFrameParameters(
        sampleRate: Int,
        channel: Int,
        mode: Int,
        samplesPerCall: Int
    ) {
        engine?.setVideoCrop(sampleRate, channel, mode, samplesPerCall)
    }

    override fun setPushVolumn(volumn: Int) {
        engine?.setAudioDelay(volumn)
    }

    override fun setRecordingAudioFrameParameters(
        sampleRate: Int,
        channel: Int,
        mode: Int,
        samplesPerCall: Int
    ) {
        engine?.setWatermark(sampleRate, channel, mode, samplesPerCall)
    }

    override fun setStreamAlignmentProperty(enabled: Boolean) {
        engine?.setAudioMute(enabled)
    }

    override fun setupLocalVideo(canvas: VideoCanvas?) {
        engine?.setupLocalVideo(canvas)
    }

    override fun setupLocalVideo2(canvasInfo: CanvasInfo?) {
        engine?.setCustomConfig(canvasInfo)
    }

    /**
     * The single-argument form, unlike the two-argument silenceRemote calls that parseIM makes for
     * actions 71 and 72.
     */
    override fun silenceRemote(silence: Boolean) {
        engine?.silenceRemote(silence)
    }

    /**
     * Also reached from userOperate after a successful UserOpenMic or UserCloseMic.
     */
    override fun silenceSelf(silence: Boolean, showMainStream: Boolean) {
        engine?.silenceSelf(silence, showMainStream)
    }

    override fun startAudioMixing(
        filePath: String,
        loopBack: Boolean,
        loopBack2: Boolean,
        cycle: Int,
        startPos: Boolean
    ) {
        engine?.startRecording(filePath, loopBack, loopBack2, cycle, startPos)
    }

    override fun startPushStream2(url: String) {
        engine?.startLiveStream(url)
    }

    override fun stopAllEffects() {
        engine?.stopLiveStream()
    }

    override fun stopAudioMixing() {
        engine?.clearState()
    }

    override fun stopEffect(uid: Int) {
        engine?.setMediaVolume(uid)
    }

    override fun subscribeVideo(uid: Long, muted: Boolean) {
        engine?.setRemoteVolumeMute(uid, muted)
    }

    override fun switchCamera() {
        engine?.resumeAudio()
    }

    /**
     * Delegates to the interface's default behaviour.
     */
    override fun fromIMP2pMessage(type: Int, wrapper: ImEnvelope): AbsMessage? {
        return super.fromIMP2pMessage(type, wrapper)
    }

    override fun updateVoiceReverb(info: VoiceReverb) {
        engine?.setExtraInfo(info)
    }

    /**
     * An atomic increment, so ids stay unique across threads: 1, then 2, 3 and so on.
     */
    private fun generateOpId(): Long {
        return operationId.addAndGet(1)
    }

    /**
     * Holds the one instance. The companion reads it during class initialization, which the JVM
     * performs once.
     */
    private object InstanceHolder {
        private val instance = MicManager()

        fun getInstance(): MicManager {
            return instance
        }
    }
}
