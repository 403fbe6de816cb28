/*
 * Adapts the MicConnectRtcHandler interface to the NERtc SDK. Most overrides call super, pack
 * their arguments into an Android Message (what, arg1, arg2, obj or a Bundle) and send it to
 * engineHandler, whose handleMessage runs the matching NERtcEx call on engineThread inside a
 * 5-second stack watchdog. Engine creation (10001) is queued from the constructor, so every later
 * message runs after it. onEngineReady clears the queue and queues teardown (10002). Shared state
 * includes the live stream task and its push url, which 10033 and 10035 rebuild or remove and
 * RetryController can replay, and the PCM frame consumers that the SDK audio callbacks read.
 */
package com.netease.cloudmusic.micconnect.yunxin

import android.os.Bundle
import android.os.Handler
import android.os.HandlerThread
import android.os.Looper
import android.os.Message
import android.view.View
import com.alibaba.fastjson.JSON
import com.netease.cloudmusic.common.ApplicationWrapper
import com.netease.cloudmusic.imicconnect.meta.IEngineEvent
import com.netease.cloudmusic.imicconnect.meta.JoinRequest
import com.netease.cloudmusic.imicconnect.meta.LeaveRequest
import com.netease.cloudmusic.imicconnect.meta.RoleRequest
import com.netease.cloudmusic.micconnect.MicRetryScheduler
import com.netease.cloudmusic.micconnect.RtcLogger
import com.netease.cloudmusic.utils.AppUtils
import com.netease.lava.api.IVideoRender
import com.netease.lava.nertc.pstn.NERtcDirectCallParam
import com.netease.lava.nertc.sdk.NERtcCallbackEx
import com.netease.lava.nertc.sdk.NERtcEx
import com.netease.lava.nertc.sdk.NERtcLinkEngine
import com.netease.lava.nertc.sdk.NERtcLinkEngineCallback
import com.netease.lava.nertc.sdk.NERtcOption
import com.netease.lava.nertc.sdk.NERtcParameters
import com.netease.lava.nertc.sdk.audio.NERtcAudioExternalFrame
import com.netease.lava.nertc.sdk.audio.NERtcAudioFrame
import com.netease.lava.nertc.sdk.audio.NERtcAudioFrameObserver
import com.netease.lava.nertc.sdk.audio.NERtcAudioFrameRequestFormat
import com.netease.lava.nertc.sdk.audio.NERtcCreateAudioEffectOption
import com.netease.lava.nertc.sdk.audio.NERtcCreateAudioMixingOption
import com.netease.lava.nertc.sdk.live.AddLiveTaskCallback
import com.netease.lava.nertc.sdk.live.DeleteLiveTaskCallback
import com.netease.lava.nertc.sdk.live.NERtcLiveConfig
import com.netease.lava.nertc.sdk.live.NERtcLiveStreamImageInfo
import com.netease.lava.nertc.sdk.live.NERtcLiveStreamLayout
import com.netease.lava.nertc.sdk.live.NERtcLiveStreamTaskInfo
import com.netease.lava.nertc.sdk.live.NERtcLiveStreamUserTranscoding
import com.netease.lava.nertc.sdk.live.UpdateLiveTaskCallback
import com.netease.lava.nertc.sdk.stats.NERtcStatsObserver
import com.netease.lava.nertc.sdk.video.NERtcEncodeConfig
import com.netease.lava.nertc.sdk.video.NERtcRemoteVideoStreamType
import com.netease.lava.nertc.sdk.video.NERtcVideoConfig
import com.netease.lava.nertc.sdk.video.NERtcVideoFrame
import com.netease.lava.nertc.sdk.video.NERtcVideoView
import io.agora.rtc.IAudioFrameObserver
import io.agora.rtc.mediaio.IVideoSource
import io.agora.rtc.models.DataStreamConfig
import io.agora.rtc.video.VideoCanvas
import io.agora.rtc.video.VideoEncoderConfiguration
import java.io.File
import java.nio.Buffer
import java.nio.ByteBuffer
import java.nio.charset.StandardCharsets
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import unnamed.AppLogger
import unnamed.CanvasInfo
import unnamed.ChannelKeyHolder
import unnamed.MicConnectRtcHandler
import unnamed.EngineEventListener
import unnamed.EngineType
import unnamed.FrameChecker
import unnamed.LiveRoomType
import unnamed.GlobalCoroutineScope
import unnamed.MessageData
import unnamed.MicAudioFrame
import unnamed.MicExternalAudioSource
import unnamed.MicVideoFrame
import unnamed.Result3
import unnamed.RetryController
import unnamed.RtcConfig
import unnamed.checkPcmAudioType
import unnamed.TranscodingConfig
import unnamed.VoiceReverb
import unnamed.asLong

/**
 * Drives the NERtc engine for one channel. Almost every engine call becomes a message for
 * engineHandler, so it runs on engineThread in the order it was sent. The engine itself is created
 * asynchronously by message 10001, queued from init, and torn down by 10002 from onEngineReady(). Some
 * overrides, such as sendData, onCameraFrame, onUserList and enableAudioFrameObserver, call the
 * engine directly on the caller's thread.
 */
open class YunxinWrapper(
    private val statsObserver: NERtcStatsObserver,
    engineCallback: NERtcCallbackEx,
    private val engineEvent: EngineEventListener,
    channel: LiveRoomType,
    isOnline: Int,
    val engineConfig: RtcConfig?,
    recreate: Boolean,
    iEngineEvent: IEngineEvent? = null,
    val engineThread: HandlerThread,
    logger: RtcLogger
) : MicConnectRtcHandler(engineEvent, channel, isOnline, logger) {

    /**
     * Link-engine callbacks use this to deliver onMuteChanged and onError to engineEvent on the
     * main thread rather than on the SDK's calling thread.
     */
    private val mainHandler = Handler(Looper.getMainLooper())
    /**
     * Holds -1 when there is no config; initEngine replaces any value of -1 or less with its own
     * defaults.
     */
    private val audioProfile = engineConfig?.profile ?: -1
    private val audioScenario = engineConfig?.scenario ?: -1
    /**
     * Overwritten by message 10010 with the last recording signal volume it applied.
     */
    private var sendVolume = 100
    /**
     * Passed along with every enableEarback call in message 10009; nothing in this class changes
     * it from 100.
     */
    private var earbackVolume = 100
    /**
     * Sets both the send and playback volume of each audio mixing started by 10012; message 10016
     * replaces it with the playback volume it sets.
     */
    private var mixingVolume = 100
    /**
     * Applied once in initEngine, right after the engine is initialised.
     */
    private var recordingVolume = 60
    /**
     * Applied once in initEngine as the initial playback signal volume.
     */
    private var playbackVolume = 100
    /**
     * Url of the current live stream task. Set by 10033 and 10034, cleared by 10035 only when the
     * removed url matches, and used by destroyEngine to remove the task.
     */
    private var pushUrl: String? = null
    /**
     * Written on the engine thread (10019) or on setFrameChecker's caller thread, and read in the
     * SDK frame callbacks, so writes must be visible across threads.
     */
    @Volatile
    private var audioFrameListener2: IAudioFrameObserver? = null
    /**
     * The other PCM consumer; 10019 and setFrameChecker each clear one of the two, so only one of
     * them is set after either call.
     */
    @Volatile
    private var audioFrameSource: FrameChecker? = null
    /**
     * A null value makes the next 10033 add a new task instead of updating one; some add errors
     * and 10035 reset it to null.
     */
    private var liveStreamTaskInfo: NERtcLiveStreamTaskInfo? = null
    /**
     * Set by 10018 and stopped and disposed by 10004 before leaving the channel.
     */
    private var videoSource: IVideoSource? = null
    /**
     * Taken from onRtcStats and read by sendData; while either value is 0, sendData pushes
     * nothing.
     */
    private var sampleRate = 0
    private var channelCount = 0
    /**
     * True when the config disables PCM callbacks. In that case neither initEngine nor a join sets
     * frame parameters or registers the frame observer. setMuteSelf(true) applies
     * them once and then clears this flag.
     */
    private var audioFrameParamsJustInit = false

    /**
     * Registered by a join (10003, 10060) when PCM callbacks are on, or by setMuteSelf(true). Each
     * active callback copies the frame's bytes into a new array, passes that array to whichever
     * consumer is set, and may write it back into the engine's buffer.
     */
    private var audioFrameListener = object : NERtcAudioFrameObserver {
        override fun onPlaybackAudioFrameBeforeMixingWithUserID(userId: Long, audioFrame: NERtcAudioFrame?) {
            // Returns before any copy is made when neither consumer is set.
            if (audioFrameListener2 == null && audioFrameSource == null) {
                return
            }
            audioFrame?.let { frame ->
                val audioBuffer: ByteBuffer = frame.data
                val audioFormat = frame.format
                // Example: 1 channel, 2 bytes per sample and 480 samples per channel give 960
                // bytes.
                val length = audioFormat.channels * audioFormat.bytesPerSample * audioFormat.samplesPerChannel
                (frame.data as Buffer).position(0)
                (frame.data as Buffer).limit(length)
                val audioBufferCache = ByteArray(length)
                audioBuffer.get(audioBufferCache)
                (frame.data as Buffer).flip()
                // Only the FrameChecker is served here; an IAudioFrameObserver gets no per-user
                // frames from this callback.
                if (audioFrameListener2 == null && audioFrameSource != null) {
                    val ret = audioFrameSource?.isReady(
                            MicAudioFrame(
                                    "",
                                    userId,
                                    checkPcmAudioType(audioFormat.type?.type ?: 0),
                                    frame.format?.samplesPerChannel ?: 0,
                                    frame.format?.bytesPerSample ?: 0,
                                    frame.format?.channels ?: 0,
                                    frame.format?.sampleRate ?: 0,
                                    audioBufferCache,
                                    0
                            )
                    )
                    // The copy, possibly edited by isReady, is written back only on true;
                    // otherwise the engine keeps its original bytes, because get did not change
                    // them.
                    if (ret == true) {
                        frame.data.put(audioBufferCache)
                    }
                }
            }
        }

        override fun onPlaybackFrame(nerTcAudioFrame: NERtcAudioFrame?) {
            if (audioFrameListener2 == null && audioFrameSource == null) {
                return
            }
            nerTcAudioFrame?.let { frame ->
                val audioBuffer: ByteBuffer = frame.data
                val audioFormat = frame.format
                val length = audioFormat.channels * audioFormat.bytesPerSample * audioFormat.samplesPerChannel
                (frame.data as Buffer).position(0)
                (frame.data as Buffer).limit(length)
                val audioBufferCache = ByteArray(length)
                audioBuffer.get(audioBufferCache)
                (frame.data as Buffer).flip()
                // The observer takes precedence. Its onPlaybackFrame may edit the array in place,
                // and the array is always written back.
                audioFrameListener2?.let {
                    it.onPlaybackFrame(audioBufferCache, frame.format?.samplesPerChannel ?: 0, frame.format?.bytesPerSample ?: 0, frame.format?.channels ?: 0, frame.format?.sampleRate ?: 0)
                    frame.data.put(audioBufferCache)
                } ?: run {
                    // The mixed playback frame carries user id 0 because it is not tied to one
                    // user.
                    val sret = audioFrameSource?.accepts(MicAudioFrame(
                            "",
                            0,
                            checkPcmAudioType(audioFormat.type?.type ?: 0),
                            frame.format?.samplesPerChannel ?: 0,
                            frame.format?.bytesPerSample ?: 0,
                            frame.format?.channels ?: 0,
                            frame.format?.sampleRate ?: 0,
                            audioBufferCache,
                            0
                    ))
                    // Written back only when accepts returns true.
                    if (sret == true) {
                        frame.data.put(audioBufferCache)
                    }
                }
            }
        }

        override fun onRecordFrame(nerTcAudioFrame: NERtcAudioFrame?) {
            if (audioFrameListener2 == null && audioFrameSource == null) {
                return
            }
            nerTcAudioFrame?.let { frame ->
                val audioBuffer: ByteBuffer = frame.data
                val audioFormat = frame.format
                val length = audioFormat.channels * audioFormat.bytesPerSample * audioFormat.samplesPerChannel
                (frame.data as Buffer).position(0)
                (frame.data as Buffer).limit(length)
                val audioBufferCache = ByteArray(length)
                audioBuffer.get(audioBufferCache)
                (frame.data as Buffer).flip()
                // The recorded frame follows the same rule: an observer's array is always written
                // back, while the checker's is written back only when shouldDrop returns true.
                audioFrameListener2?.let { frameListener ->
                    frameListener.onRecordFrame(audioBufferCache, frame.format?.samplesPerChannel ?: 0, frame.format?.bytesPerSample ?: 0, frame.format?.channels ?: 0, frame.format?.sampleRate ?: 0)
                    frame.data.put(audioBufferCache)
                } ?: run {
                    val sret = audioFrameSource?.shouldDrop(
                        MicAudioFrame(
                            "",
                            0,
                            checkPcmAudioType(audioFormat.type?.type ?: 0),
                            frame.format?.samplesPerChannel ?: 0,
                            frame.format?.bytesPerSample ?: 0,
                            frame.format?.channels ?: 0,
                            frame.format?.sampleRate ?: 0,
                            audioBufferCache,
                            0
                        )
                    )
                    if (sret == true) {
                        frame.data.put(audioBufferCache)
                    }
                }
            }
        }

        // This callback and the three below are empty, so these frame kinds never reach either
        // consumer.
        override fun onMixedAudioFrame(nerTcAudioFrame: NERtcAudioFrame?) {
        }

        override fun onPlaybackAudioFrameBeforeMixingWithUserID(userId: Long, nerTcAudioFrame: NERtcAudioFrame?, channelId: Long) {
        }

        override fun onPlaybackSubStreamAudioFrameBeforeMixingWithUserID(userId: Long, nerTcAudioFrame: NERtcAudioFrame?, channelId: Long) {
        }

        override fun onRecordSubStreamAudioFrame(nerTcAudioFrame: NERtcAudioFrame?) {
        }
    }

    /**
     * Declared before the init block because Kotlin runs initialisers in order, and the init block
     * already sends messages to this handler.
     */
    private val engineHandler: EngineHandler = EngineHandler(engineThread.looper)

    /**
     * Holds the last 10033 message so it can be replayed. Retries are cancelled on join, on leave,
     * on destroy and when an add or update callback reports 0.
     */
    private var transcodingQueue: RetryController? = null

    init {
        // Creation is queued rather than run inline, so the constructor returns at once and every
        // message sent afterwards is handled after initEngine on the same thread.
        val engineMessage = engineHandler.obtainMessage(10001)
        engineMessage.obj = EngineConfig(statsObserver, engineCallback)
        // arg1 carries the recreate flag and arg2 the sleep in milliseconds, 500 when there is no
        // config.
        engineMessage.arg1 = if (recreate) 1 else 0
        engineMessage.arg2 = engineConfig?.sleepTime ?: 500
        engineMessage.sendToTarget()
        // The scheduler is built on engineHandler.
        val scheduler = MicRetryScheduler(engineHandler)
        transcodingQueue = RetryController(scheduler)
        logger.logEvent("init", "yunxin")
    }

    /**
     * Carries the two callbacks to initEngine through msg.obj.
     */
    private class EngineConfig(val statsObserver: NERtcStatsObserver, val callback: NERtcCallbackEx)

    /**
     * Dispatches on msg.what; each id maps to one engine operation, and ids not listed fall into
     * the empty else branch and are ignored.
     */
    private inner class EngineHandler(looper: Looper) : Handler(looper) {
        override fun handleMessage(msg: Message) {
            // If a message takes longer than 5000 ms, the watchdog logs the engine and main thread
            // stacks once, tagged with the message id.
            watchBlock("what " + msg.what, 5000L) {
                when (msg.what) {
                    10001 -> {
                        val recreate = msg.arg1 == 1
                        val sleep = msg.arg2
                        // Only a recreate sleeps, for msg.arg2 ms before init (for example 500
                        // with no config). An interrupt is printed and init still goes on.
                        if (recreate) {
                            try {
                                Thread.sleep(sleep.toLong())
                            } catch (e: InterruptedException) {
                                e.printStackTrace()
                            }
                        }
                        initEngine(msg.obj as EngineConfig)
                    }
                    10002 -> {
                        destroyEngine()
                    }
                    10003 -> {
                        // Join: any pending transcoding retry is cancelled first, so no retry from
                        // before the join is still scheduled.
                        val request = msg.obj as JoinRequest
                        transcodingQueue?.cancelRetry()
                        NERtcEx.getInstance().apply {
                            // When PCM callbacks are deferred, the observer is attached later by
                            // setMuteSelf(true) instead.
                            if (!audioFrameParamsJustInit) {
                                setAudioFrameObserver(audioFrameListener)
                            }
                            // Role 0 for an anchor request and 1 otherwise; it is set before
                            // joinChannel so the join uses it.
                            setClientRole(if (request.anchor) 0 else 1)
                            setAudioFocusMode(0)
                            val ret = joinChannel(request.token, request.channelId, request.uid)
                            logger.logEvent(
                                "request",
                                "joinInner",
                                "log",
                                "rtcId=${request.channelId}, uid=${request.uid}, anchor=${request.anchor}, ret=$ret"
                            )
                            // The synchronous return code of joinChannel goes to onJoin together
                            // with the request.
                            engineEvent.onJoin(request, ret)
                        }
                    }
                    // Leave: an external video source is stopped and disposed before the channel
                    // is left.
                    10004 -> {
                        videoSource?.apply {
                            onStop()
                            onDispose()
                        }
                        transcodingQueue?.cancelRetry()
                        // Safe cast, so a missing or foreign obj reaches onLeave as null.
                        val param = msg.obj as? LeaveRequest
                        val res = NERtcEx.getInstance().leaveChannel()
                        logger.logEvent("request", "leaveInner", "log", "ret=$res")
                        engineEvent.onLeave(param, res)
                    }
                    10006 -> {
                        val request = msg.obj as RoleRequest
                        NERtcEx.getInstance().apply {
                            val role = if (request.anchor) 0 else 1
                            // Only for the audience role (1): the audio recording parameter is set
                            // to request.keepRecord before the role change.
                            if (role == 1) {
                                val param = NERtcParameters()
                                val key = NERtcParameters.Key.createSpecializedKey<Boolean>("sdk.audience.keep.audio.recording") as? NERtcParameters.Key<Boolean>
                                if (request.keepRecord) {
                                    param[key] = true
                                } else {
                                    param[key] = false
                                }
                                setParameters(param)
                            }
                            val ret = setClientRole(role)
                            logger.logEvent(
                                "request",
                                "roleInner",
                                "log",
                                "anchor=${role == 0}, keep=${request.keepRecord}, error=$ret"
                            )
                            engineEvent.onRoleChanged(request, ret)
                            // After a switch to anchor with cancelMuteWhenRequestAnchor, both the
                            // local stream and the record device are unmuted. Result3 carries the
                            // mute call's return code with all flags false.
                            if (role == 0) {
                                if (request.cancelMuteWhenRequestAnchor) {
                                    val ret = muteLocalAudioStream(false) // unmute自己
                                    NERtcEx.getInstance().setRecordDeviceMute(false)
                                    engineEvent.onStateUpdate(Result3(ret, false, false, false))
                                }
                            }
                        }
                    }
                    10008 -> {
                        // Record device mute: arg1 is the mute flag and arg2 the byUser flag from
                        // setAudioProcessing.
                        val mute = msg.arg1 == 1
                        val mRet = NERtcEx.getInstance().setRecordDeviceMute(mute)
                        // Read from the Bundle; true when the key is absent.
                        val notify = msg.data.getBoolean("notify", true)
                        engineEvent.onStateUpdate(Result3(0, mute, msg.arg2 == 1, notify))
                        // The success flag is mRet == 0, while the Result3 above always reports 0.
                        reportRecordVolume(mute, "yunxin", mRet == 0)
                    }
                    10009 ->
                        NERtcEx.getInstance().enableEarback(msg.obj as Boolean, earbackVolume)
                    10010 -> {
                        // obj is the Int from setRole; it is applied as the recording signal
                        // volume and kept in sendVolume.
                        AppLogger.log("YunxinWrapper", "adjustRecordingSignalVolume:  ${msg.obj as Int} ")
                        NERtcEx.getInstance().adjustRecordingSignalVolume(msg.obj as Int)
                        sendVolume = msg.obj as Int
                    }
                    // arg1 0 subscribes all remote audio and any other value unsubscribes;
                    // setAudioEnabled(true) sends 1, so it unsubscribes.
                    10011 ->
                        NERtcEx.getInstance().subscribeAllRemoteAudioStreams(msg.arg1 == 0)
                    10012 -> {
                        // List from joinWithOptions: [path, loopback, replace, cycle, publish],
                        // all strings; only indexes 0, 3 and 4 are read.
                        val params = msg.obj as List<String>
                        val option = NERtcCreateAudioMixingOption()
                        option.path = params[0]
                        // The loop count is capped at 1: cycle 5 gives 1, cycle 0 gives 0, cycle
                        // -1 stays -1.
                        option.loopCount = Math.min(params[3].toInt(), 1)
                        option.sendVolume = mixingVolume
                        option.playbackVolume = mixingVolume
                        // parseBoolean returns true only for "true" ignoring case, so publish
                        // "false" disables sending.
                        option.sendEnabled = java.lang.Boolean.parseBoolean(params[4])
                        NERtcEx.getInstance().startAudioMixing(option)
                    }
                    10013 -> NERtcEx.getInstance().stopAudioMixing()
                    10014 -> NERtcEx.getInstance().pauseAudioMixing()
                    10015 -> NERtcEx.getInstance().resumeAudioMixing()
                    // Sets the playback volume from arg1 and the send volume from arg2. A
                    // NullPointerException thrown before the assignment leaves mixingVolume
                    // unchanged and is swallowed.
                    10016 -> {
                        try {
                            NERtcEx.getInstance().apply {
                                setAudioMixingPlaybackVolume(msg.arg1)
                                setAudioMixingSendVolume(msg.arg2)
                            }
                            mixingVolume = msg.arg1
                        } catch (e: NullPointerException) {
                        }
                    }
                    10017 -> NERtcEx.getInstance()
                        .enableLocalVideo(msg.obj as Boolean)
                    10018 -> {
                        // External video: local video is turned off, switched to the external
                        // source, turned on again, and only then is the source initialised and
                        // started. A non-source obj is ignored.
                        val info = msg.obj as? IVideoSource
                        info?.let {
                            NERtcEx.getInstance().enableLocalVideo(false)
                            NERtcEx.getInstance().setExternalVideoSource(true)
                            NERtcEx.getInstance().enableLocalVideo(true)
                            videoSource = it
                            it.onInitialize(null)
                            it.onStart()
                            AppLogger.log("YunxinWrapper", "setVideoSource")
                        }
                    }
                    10019 -> {
                        // Installing an observer clears the checker, so the frame callbacks take
                        // the observer path; a null obj clears both consumers.
                        audioFrameSource = null
                        audioFrameListener2 = msg.obj as? IAudioFrameObserver
                    }
                    10020 -> {
                        // obj is [render, uid]; it binds that render to the remote user.
                        val params = msg.obj as List<*>
                        NERtcEx.getInstance().setupRemoteVideoCanvas(params[0] as IVideoRender, params[1] as Long)
                    }
                    10025 -> NERtcEx.getInstance().setAudioMixingPlaybackVolume(msg.arg1)
                    10026 -> NERtcEx.getInstance().setAudioMixingSendVolume(msg.arg1)
                    10027 -> NERtcEx.getInstance().setEarbackVolume(msg.arg1)
                    10028 -> {
                        AppLogger.log("YunxinWrapper", "adjustPlaybackSignalVolume:  ${msg.arg1} ")
                        NERtcEx.getInstance().adjustPlaybackSignalVolume(msg.arg1)
                    }
                    10029 -> {
                        // A non-view obj becomes null and is passed to setupLocalVideoCanvas
                        // unchanged.
                        val view = msg.obj as? NERtcVideoView
                        NERtcEx.getInstance().setupLocalVideoCanvas(view)
                    }
                    10030 -> NERtcEx.getInstance().muteLocalVideoStream(msg.obj as Boolean)
                    10031 -> {
                        // obj is Pair(uid, muted); muted true unsubscribes that user's high video
                        // stream and false subscribes it.
                        val vkg = msg.obj as Pair<*, *>
                        NERtcEx.getInstance().subscribeRemoteVideoStream(
                                vkg.first as Long,
                                NERtcRemoteVideoStreamType.kNERtcRemoteVideoStreamTypeHigh,
                                !(vkg.second as Boolean)
                        )
                    }
                    10032 -> NERtcEx.getInstance().switchCamera()
                    10033 -> {
                        // A non-TranscodingConfig obj is ignored. return@watchBlock leaves only the
                        // lambda, so the watchdog is still cancelled.
                        if (msg.obj !is TranscodingConfig) return@watchBlock
                        // The push url from the Bundle replaces the current pushUrl on every
                        // message, first or retry.
                        pushUrl = msg.data?.get("pushUrl") as String
                        // On a retry, the TranscodingConfig stored in transcodingQueue's retryResult
                        // wins; msg.obj is the fallback.
                        val isRetry = msg.data?.get("isRetry") as? Boolean
                        val transCoding = if (isRetry == true) {
                            transcodingQueue?.getRetryResult()?.obj as? TranscodingConfig ?: (msg.obj as TranscodingConfig)
                        } else {
                            msg.obj as TranscodingConfig
                        }
                        logger.logEvent("isRetry", isRetry, "add or update LiveStreamTask info: ", taskInfoJson(liveStreamTaskInfo))
                        AppLogger.log("YunxinWrapper", "update transCoding: url = $pushUrl")
                        // first is true only when no task info exists, which selects
                        // addLiveStreamTask over updateLiveStreamTask.
                        var first = false
                        if (liveStreamTaskInfo == null) {
                            first = true
                            liveStreamTaskInfo = NERtcLiveStreamTaskInfo().apply {
                                taskId = pushUrl.taskId()
                                url = pushUrl
                                layout = NERtcLiveStreamLayout().apply {
                                    userTranscodingList = ArrayList()
                                }
                                // A new task always starts in audio-only live mode; later messages
                                // do not change the mode.
                                liveMode = NERtcLiveStreamTaskInfo.NERtcLiveStreamMode.kNERtcLsModeAudio
                            }
                        }
                        // These fields are refreshed on every message, whether the task info was
                        // just created or reused.
                        liveStreamTaskInfo!!.apply {
                            extraInfo = transCoding.sei
                            layout.width = transCoding.width
                            layout.height = transCoding.height
                            config = NERtcLiveConfig().apply {
                                // Audio bitrate has a floor of 64: 32 becomes 64, while 96 stays
                                // 96.
                                audioBitrate =
                                    if (transCoding.audioBitrate < 64) 64 else transCoding.audioBitrate
                            }
                            // The layout background colour is taken from the config's priority
                            // field.
                            layout.backgroundColor = transCoding.priority
                            // The background image is replaced only for a non-empty url; otherwise
                            // the backgroundImg already on the reused layout stays.
                            transCoding.backgroundImage.url?.let {
                                if (it.isNotEmpty()) {
                                    layout.backgroundImg = NERtcLiveStreamImageInfo().apply {
                                        height = transCoding.backgroundImage.height
                                        width = transCoding.backgroundImage.width
                                        url = transCoding.backgroundImage.url
                                        x = transCoding.backgroundImage.x
                                        y = transCoding.backgroundImage.y
                                    }
                                }
                            }
                            // The user list is rebuilt from scratch, so users missing from this
                            // config drop out of the task.
                            layout.userTranscodingList = ArrayList()
                            val list = ArrayList(transCoding.users)
                            for (user in list) {
                                /* uid, x, y, w, h, video push, audio push*/
                                val liveUser = NERtcLiveStreamUserTranscoding().apply {
                                    // x, y, width and height come from the user's count, total,
                                    // mode and type fields, and uid from sessionId.
                                    x = user.count
                                    y = user.total
                                    width = user.mode
                                    height = user.type
                                    uid = user.sessionId
                                    // videoPush comes from the TranscodingConfig as a whole; audioPush
                                    // comes from each user.
                                    videoPush = transCoding.enabled
                                    audioPush = user.enabled
                                    adaption =
                                        NERtcLiveStreamUserTranscoding.NERtcLiveStreamVideoScaleMode.kNERtcLsModeVideoScaleCropFill
                                }
                                AppLogger.log("YunxinWrapper", "update transCoding, uid is ${liveUser.uid}, enableVideo = ${liveUser.videoPush}")
                                layout.userTranscodingList.add(liveUser)
                            }
                        }
                        logger.logEvent("firstAdd", first, "add or update LiveStreamTask info: ", taskInfoJson(liveStreamTaskInfo))
                        // Stores this message so a retry can resend it; a retry then reads its
                        // TranscodingConfig back through getRetryResult.
                        transcodingQueue?.setResult(MessageData(msg.what,
                            msg.arg1,
                            msg.arg2,
                            msg.data,
                            msg.obj))
                        // res is only the synchronous return of add or update; the callback result
                        // arrives later.
                        val res = if (first) {
                            AppLogger.log("YunxinWrapper", "update transCoding, addLiveStreamTask")
                            NERtcEx.getInstance().addLiveStreamTask(liveStreamTaskInfo, object : AddLiveTaskCallback {
                                override fun onAddLiveStreamTask(p0: String?, err: Int) {
                                    logger.logEvent("addLiveStreamTask", "p0=$p0, err=$err")
                                    when (err) {
                                        // Success cancels retries and reports onAudioStatus(true,
                                        // pushUrl), using pushUrl as it is when the callback runs.
                                        0 -> {
                                            transcodingQueue?.cancelRetry()
                                            engineEvent.onAudioStatus(true, pushUrl)
                                        }
                                        1400,
                                        1417,
                                        1500 -> {
                                            // These three codes drop the task info, so the next
                                            // 10033 adds a new task; they are logged only when the
                                            // retry count is not 0.
                                            liveStreamTaskInfo = null
                                            if (transcodingQueue?.getRetryCount() != 0) {
                                                logger.logEvent(
                                                    "event",
                                                    "onEngineBackCodeError",
                                                    "log",
                                                    "apiName=addLiveStreamTask, errorCode=$err"
                                                )
                                            }
                                        }
                                        else -> {
                                            // Any other error is only logged, and the task info is
                                            // kept.
                                            logger.logEvent(
                                                "event",
                                                "onEngineBackCodeError",
                                                "log",
                                                "apiName=addLiveStreamTask, errorCode=$err"
                                            )
                                        }
                                    }
                                }
                            })
                        } else {
                            // The update callback never clears the task info, so later messages
                            // keep updating the same task.
                            NERtcEx.getInstance().updateLiveStreamTask(
                                liveStreamTaskInfo,
                                object : UpdateLiveTaskCallback {
                                    override fun onUpdateLiveStreamTask(p0: String?, err: Int) {
                                        AppLogger.log("YunxinWrapper", "update transCoding, updateLiveStreamTask. errCode = $err")
                                        logger.logEvent("updateLiveStreamTask", "p0=$p0, err=$err")
                                        when (err) {
                                            0 -> {
                                                transcodingQueue?.cancelRetry()
                                            }
                                            1400,
                                            1417,
                                            1500 -> {
                                                if (transcodingQueue?.getRetryCount() != 0) {
                                                    logger.logEvent(
                                                        "event",
                                                        "onEngineBackCodeError",
                                                        "log",
                                                        "apiName=updateLiveStreamTask, errorCode=$err"
                                                    )
                                                }
                                            }
                                            else -> {
                                                logger.logEvent(
                                                    "event",
                                                    "onEngineBackCodeError",
                                                    "log",
                                                    "apiName=updateLiveStreamTask, errorCode=$err"
                                                )
                                            }
                                        }
                                    }
                                }
                            )
                        }
                        logger.logEvent("firstAdd", first, "result", res, "add or update LiveStreamTask info: ", taskInfoJson(liveStreamTaskInfo))
                    }
                    10034 -> {
                        // Only stores the url; the task itself is created by the next 10033.
                        pushUrl = msg.obj as String // start push
                        AppLogger.log("YunxinWrapper", "start push: url = $pushUrl")
                    }
                    10035 -> {
                        val url = msg.obj as String
                        AppLogger.log("YunxinWrapper", "remove push: url = ${msg.obj}, current pushUrl = $pushUrl , id = ${url.taskId()}")
                        // The id is derived from the url the same way as at creation, so both map
                        // to the same task. Example: url "a" has id "97".
                        NERtcEx.getInstance().removeLiveStreamTask(url.taskId(),
                                object : DeleteLiveTaskCallback {
                                    override fun onDeleteLiveStreamTask(p0: String?, err: Int) {
                                        if (err == 0) {
                                            // onAudioStatus(false, url) is reported only when the
                                            // delete callback returns 0.
                                            engineEvent.onAudioStatus(false, url)
                                        }
                                    }
                                })
                        // Local state is cleared only when the removed url is the current one;
                        // removing another url leaves the current task info in place.
                        if (url == pushUrl) {
                            pushUrl = null
                            liveStreamTaskInfo = null
                        }
                    }
                    10036 -> {
                        // obj true starts the video preview and false stops it; the result code is
                        // only logged.
                        val result = if (msg.obj as Boolean) {
                            NERtcEx.getInstance().startVideoPreview()
                        } else {
                            NERtcEx.getInstance().stopVideoPreview()
                        }
                        AppLogger.log("YunxinWrapper", "preview. open = ${msg.obj}. err=$result")
                    }
                    10037 -> {
                        // Only the dimensions, bitrate and frame rate are copied. FPS_7, 10, 24
                        // and 30 map to the same rate, and any other value maps to
                        // FRAME_RATE_FPS_15.
                        val info = msg.obj as? VideoEncoderConfiguration
                        info?.let {
                           val config = NERtcVideoConfig().also { config ->
                               val dimensions = it.dimensions
                               config.width = dimensions.width
                               config.height = dimensions.height
                               config.bitrate = it.bitrate
                               config.frameRate = when (it.frameRate) {
                                   VideoEncoderConfiguration.FRAME_RATE.FRAME_RATE_FPS_7.value -> {
                                       NERtcEncodeConfig.NERtcVideoFrameRate.FRAME_RATE_FPS_7
                                   }
                                   VideoEncoderConfiguration.FRAME_RATE.FRAME_RATE_FPS_10.value -> {
                                       NERtcEncodeConfig.NERtcVideoFrameRate.FRAME_RATE_FPS_10
                                   }
                                   VideoEncoderConfiguration.FRAME_RATE.FRAME_RATE_FPS_24.value -> {
                                       NERtcEncodeConfig.NERtcVideoFrameRate.FRAME_RATE_FPS_24
                                   }
                                   VideoEncoderConfiguration.FRAME_RATE.FRAME_RATE_FPS_30.value -> {
                                       NERtcEncodeConfig.NERtcVideoFrameRate.FRAME_RATE_FPS_30
                                   }
                                   else -> {
                                       NERtcEncodeConfig.NERtcVideoFrameRate.FRAME_RATE_FPS_15
                                   }
                               }
                           }
                            NERtcEx.getInstance().setLocalVideoConfig(config)
                            // Local video is turned off and on after the new config is set, so
                            // capture restarts with it.
                            NERtcEx.getInstance().apply {
                                enableLocalVideo(false) // 重启摄像头
                                enableLocalVideo(true)
                            }
                            AppLogger.log("YunxinWrapper", "UpdateVideoInfoByObj. config = $config")
                        }
                    }
                    // The same profile and scenario values that initEngine uses as defaults.
                    10038 -> NERtcEx.getInstance().setAudioProfile(6, 2)
                    10039 -> {
                        // List from setLocalVideoRect: [sampleRate, channels, mode,
                        // samplesPerCall]; only the first two are applied.
                        val info = msg.obj as List<Int>
                        val audioFormat = NERtcAudioFrameRequestFormat()
                        audioFormat.setSampleRate((info[0] as Number).toInt())
                        audioFormat.setChannels((info[1] as Number).toInt())
                        NERtcEx.getInstance().setRecordingAudioFrameParameters(audioFormat)
                    }
                    10040 -> {
                        // List from setVideoSize with the same layout as 10039, applied to
                        // playback frames instead of recording frames.
                        val info = msg.obj as List<Int>
                        val audioFormat = NERtcAudioFrameRequestFormat()
                        audioFormat.setSampleRate((info[0] as Number).toInt())
                        audioFormat.setChannels((info[1] as Number).toInt())
                        NERtcEx.getInstance().setPlaybackAudioFrameParameters(audioFormat)
                    }
                    10041 -> {
                        // obj is the parameter key and arg1 == 1 its boolean value; any exception
                        // is printed and the message is dropped.
                        try {
                            AppLogger.log("YunxinWrapper", "SetParams Key:  ${msg.obj as String} , Value: ${msg.arg1}")
                            val param = NERtcParameters()
                            val value = msg.arg1 == 1
                            param.rawParameters.setBoolean(msg.obj as String, value)
                            NERtcEx.getInstance().setParameters(param)
                        } catch (e: Exception) {
                            e.printStackTrace()
                        }
                    }
                    10042 -> NERtcEx.getInstance().muteLocalAudioStream(msg.obj as Boolean)
                    10043 -> {
                        // arg1 1 from setUserMuted(mute = true) unsubscribes that user's audio;
                        // any other value subscribes it.
                        val keep = msg.arg1 != 1
                        NERtcEx.getInstance().subscribeRemoteAudioStream(
                            msg.obj as Long,
                            keep
                        )
                    }
                    10044 -> {
                        // obj true starts an audio dump and false stops it.
                        if (msg.obj as Boolean) NERtcEx.getInstance().startAudioDump()
                        else NERtcEx.getInstance().stopAudioDump()
                    }
                    10045 -> {
                        // Enables the external audio source with the rate and channels that
                        // onRtcStats passed; a non-source obj is ignored.
                        val source = msg.obj as? MicExternalAudioSource
                        source?.let {
                            NERtcEx.getInstance().setExternalAudioSource(true, it.sampleRate, it.channels)
                        }
                    }
                    10047 -> {
                        val engine = NERtcEx.getInstance()
                        (msg.obj as? ByteArray)?.let {
                            engine.sendSEIMsg(String(it, StandardCharsets.UTF_8))
                        }
                    }
                    10048 -> NERtcEx.getInstance().setChannelProfile(msg.arg1)
                    10049 -> {
                        // arg1 1 subscribes the user's high video stream, any other value
                        // unsubscribes it.
                        val keep = msg.arg1 == 1
                        AppLogger.log("YunxinWrapper", "SubscribeVideo. uid = " + msg.obj + ". enable = " + keep)
                        NERtcEx.getInstance().subscribeRemoteVideoStream(
                            msg.obj as Long,
                            NERtcRemoteVideoStreamType.kNERtcRemoteVideoStreamTypeHigh,
                            keep
                        )
                    }
                    10050 -> NERtcEx.getInstance().enableLocalAudio(msg.obj as Boolean)
                    10051 -> NERtcEx.getInstance().setExternalAudioSource(false, 0, 0)
                    10053 -> {
                        // obj is [view, uid] from setRemoteCanvas or setRemoteVideo; uid is read
                        // through asLong.
                        val params = msg.obj as List<*>
                        AppLogger.log("YunxinWrapper", "setupRemoteVideo. view = " + params[0] + ". uid = " + params[1])
                        // A NERtcVideoView subscribes the high stream and binds the view. Anything
                        // else, null included, unsubscribes and unbinds the canvas for that uid.
                        if (params[0] is NERtcVideoView) {
                            NERtcEx.getInstance().subscribeRemoteVideoStream(
                                    params[1].asLong(),
                                    NERtcRemoteVideoStreamType.kNERtcRemoteVideoStreamTypeHigh,
                                    true
                            )
                            NERtcEx.getInstance().setupRemoteVideoCanvas(
                                    params[0] as NERtcVideoView,
                                    params[1].asLong()
                            )
                        } else {
                            NERtcEx.getInstance().subscribeRemoteVideoStream(
                                    params[1].asLong(),
                                    NERtcRemoteVideoStreamType.kNERtcRemoteVideoStreamTypeHigh,
                                    false
                            )
                            NERtcEx.getInstance().setupRemoteVideoCanvas(null, params[1].asLong())
                        }
                    }
                    10054 -> {
                        NERtcEx.getInstance().setSpeakerphoneOn(msg.arg1 == 1)
                    }
                    10055 -> NERtcEx.getInstance().setAudioProfile(msg.arg1, msg.arg2)
                    10056 -> NERtcEx.getInstance().apply {
                        val option = NERtcCreateAudioEffectOption()
                        val data = msg.data
                        option.path = data.getString("path", "")
                        // The caller's loopCount is raised by one: 0 becomes 1 and 2 becomes 3.
                        option.loopCount = data.getInt("loopCount", 0) + 1
                        option.sendEnabled = data.getBoolean("publish", true)
                        option.sendVolume = data.getInt("volume", 100)
                        option.playbackEnabled = data.getBoolean("playbackEnabled", true)
                        // The single "volume" value sets both the send and the playback volume.
                        option.playbackVolume = data.getInt("volume", 100)
                        val id = msg.data.getInt("id", 0)
                        playEffect(id, option)
                    }
                    10057 -> {
                        NERtcEx.getInstance().stopEffect(msg.arg1)
                    }
                    10058 -> NERtcEx.getInstance().stopAllEffects()
                    10059 -> {
                        // Runs only when direct join is enabled; otherwise 10059 does nothing.
                        if (engineConfig?.isEnableJoinDirect == true) {
                            val info = msg.obj as List<String>
                            NERtcEx.getInstance()
                            AppLogger.log("YunxinWrapper", "JoinDirectCall. rtcId=" + info[0] + ", uid=" + info[2] + ", anchor=" + info[3] + ", callee=" + info[4])
                            // This token comes from ChannelKeyHolder, the same source initEngine
                            // uses for the app id; info[1] becomes fromToken instead.
                            val token = ChannelKeyHolder.getChannelKey(channel, !isOnline())
                            // Callee list of exactly one entry: info[4].
                            val user = mutableListOf(info[4])
                            val fromToken: String = info[1]
                            val rtcId: String = info[0]
                            val loginUid = info[2].toLong()
                            // Current wall-clock time in milliseconds, as a string.
                            val timeStamp: String = System.currentTimeMillis().toString()
                            val ret2: Int = NERtcLinkEngine.getInstance().directCallStartCall(
                                NERtcDirectCallParam(
                                    user,
                                    fromToken,
                                    rtcId,
                                    token,
                                    null,
                                    0,
                                    loginUid,
                                    timeStamp
                                )
                            )
                            // Only a nonzero start result is logged; no event is raised.
                            if (ret2 != 0) {
                                AppLogger.log("YunxinWrapper", "DirectCallStartCall ret : $ret2")
                            }
                        }
                    }
                    10060 -> {
                        if (engineConfig?.isEnableJoinDirect == true) {
                            // List from onMessageReceived: [channel, token, uid, anchor, callee].
                            // anchor is only logged, and no role is set here.
                            val info = msg.obj as List<String>
                            val engine = NERtcEx.getInstance()
                            AppLogger.log("YunxinWrapper", "joinChannel ${java.lang.Boolean.parseBoolean(info[3])} ")
                            // The same observer rule as in 10003.
                            if (!audioFrameParamsJustInit) {
                                engine.setAudioFrameObserver(audioFrameListener)
                            }
                            engine.setAudioFocusMode(0)
                            val ret = engine.joinChannel(
                                info[1],
                                info[0],
                                info[2].toLong()
                            )
                            AppLogger.log("YunxinWrapper", "joinChannel. rtcId=" + info[0] + ", uid=" + info[2] + ", anchor=" + info[3] + ", ret=" + ret)
                            // No JoinRequest exists on this path, so onJoin receives null with the
                            // join result.
                            engineEvent.onJoin(null, ret)
                            // Queues the direct call with the same list 2000 ms later on this
                            // handler, after this join has run. onEngineReady's queue clear drops
                            // it if it is still pending.
                            val message = engineHandler.obtainMessage(10059).apply {
                                obj = msg.obj
                            }
                            engineHandler.sendMessageDelayed(message, 2000L)
                        }
                    }
                    else -> {
                    }
                }
            }
        }
    }

    /**
     * Runs on the engine thread from message 10001. It reports onStart, configures and initialises
     * NERtcEx and optionally NERtcLinkEngine, then reports onEngineCreated. Any Throwable is
     * reported as onFailure(-1, e).
     */
    private fun initEngine(config: EngineConfig) {
        logger.logEvent("init", "yunxin engine")
        engineEvent.onStart()
        try {
            val appId = ChannelKeyHolder.getChannelKey(channel, !isOnline())
            logger.logEvent("appId", appId.toString())
            // The parameters, channel profile and audio profile are all set before init is called.
            val param = NERtcParameters().apply {
                set(NERtcParameters.KEY_PUBLISH_SELF_STREAM, true)
                set(NERtcParameters.KEY_AUDIO_BLUETOOTH_SCO, false)
                set(NERtcParameters.KEY_ENABLE_NEGATIVE_UID, true)
                set(NERtcParameters.KEY_AUDIO_AI_NS_ENABLE, true)
            }
            NERtcEx.getInstance().setParameters(param)
            var profile = this.audioProfile
            // Example: profile -1 from a missing config becomes 6, while a configured 3 is kept.
            if (profile <= -1) {
                profile = 6
            }
            var scenario: Int = this.audioScenario
            if (scenario <= -1) {
                scenario = 2
            }
            // listenTogether rooms keep the engine's default channel profile.
            if (channel != LiveRoomType.listenTogether) {
                NERtcEx.getInstance().setChannelProfile(1)
            }
            NERtcEx.getInstance().setAudioProfile(profile, scenario)
            val option = NERtcOption().apply {
                // The log directory is set only for a non-empty logPath: "/x" gives "/x/yunxin".
                if (engineConfig?.logPath?.isNotEmpty() == true) {
                    logDir = "${engineConfig?.logPath}${File.separator}yunxin"
                }
                // Log level 3 in debug builds and 2 otherwise.
                logLevel = if (AppUtils.isAppDebug()) 3 else 2
            }
            NERtcEx.getInstance()
                    .init(ApplicationWrapper.getInstance(), appId, config.callback, option)
            // Start and ring callbacks queue playback signal volume 0 through onConnectionLost.
            // Accept switches to role 0 and restores volume 100.
            val linkCallback = object : NERtcLinkEngineCallback {
                override fun onDirectStartCall(uid: Int, token: String?) {
                    AppLogger.log("YunxinWrapper", "收到发起直呼成功回调")
                    onConnectionLost(0)
                }

                override fun onDirectCallRing(sessionID: Int) {
                    AppLogger.log("YunxinWrapper", "收到对方振铃回调")
                    onConnectionLost(0)
                }

                override fun onDirectCallAccept(sessionID: Int) {
                    AppLogger.log("YunxinWrapper", "收到对方同意接听回调")
                    NERtcEx.getInstance().setClientRole(0)
                    onConnectionLost(100)

                    mainHandler.post {
                        // After the call is accepted, onMuteChanged(true, 0) is reported on the
                        // main thread.
                        engineEvent.onMuteChanged(true, 0)
                    }
                }

                override fun onDirectCallDisconnectWithError(
                        reason: Int,
                        message: String?
                ) {
                    AppLogger.log("YunxinWrapper", "收到pstn断开链接回调")
                    mainHandler.post {
                        engineEvent.onError(reason)
                    }
                }

                override fun onDirectCallHangupWithReason(
                        result: Int,
                        sessionID: Int,
                        message: String?,
                        isCallEstablished: Boolean
                ) {
                    AppLogger.log("YunxinWrapper", "收到挂断回调")
                    mainHandler.post {
                        // A hangup reports onMuteChanged(false, result), carrying the hangup
                        // result code.
                        engineEvent.onMuteChanged(false, result)
                    }
                }

                override fun onDirectCallAccept(
                        sessionID: Int,
                        resultMode: Int
                ) {
                }
            }
            // A failing link-engine init is only printed; engine setup continues without it.
            if (engineConfig?.isEnableJoinDirect == true) {
                try {
                    NERtcLinkEngine.getInstance().init(ApplicationWrapper.getInstance(), linkCallback)
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
            NERtcEx.getInstance().adjustPlaybackSignalVolume(playbackVolume)
            NERtcEx.getInstance().adjustRecordingSignalVolume(recordingVolume)
            // The engine starts in role 1; 10003 and 10006 change the role later.
            NERtcEx.getInstance().setClientRole(1)
            // A null config or flag counts as false, so frame parameters are set right away.
            audioFrameParamsJustInit =
                engineConfig?.isDisablePcmCallBack ?: false
            if (!audioFrameParamsJustInit) {
                setAudioFrameParams()
            }

            // Default local video config (profile 2, 15 fps); 10037 can replace it later.
            val videoConfig = NERtcVideoConfig().apply {
                videoProfile = 2
                frameRate = NERtcEncodeConfig.NERtcVideoFrameRate.FRAME_RATE_FPS_15
            }
            NERtcEx.getInstance().setLocalVideoConfig(videoConfig)
            NERtcEx.getInstance().setStatsObserver(config.statsObserver)
            engineEvent.onEngineCreated(null)
        } catch (e: Throwable) {
            e.printStackTrace()
            engineEvent.onFailure(-1, e)
        }
        logger.logEvent("init", "yunxin engine end")
    }

    /**
     * Runs on the engine thread from 10002. The live task is removed, retries cancelled, and the
     * observers detached before the channel is left and the engine released.
     */
    private fun destroyEngine() {
        logger.logEvent("destroy", "yunxin")
        // The task id is derived from the stored push url, the same way 10033 created it.
        pushUrl?.let {
            NERtcEx.getInstance().removeLiveStreamTask(it.taskId(), null)
        }
        liveStreamTaskInfo = null
        transcodingQueue?.cancelRetry()
        NERtcEx.getInstance().enableAudioVolumeIndication(false, 300)
        NERtcEx.getInstance().setStatsObserver(null)
        NERtcEx.getInstance().setAudioFrameObserver(null)
        NERtcEx.getInstance().leaveChannel()
        NERtcEx.getInstance().release()
        if (engineConfig?.isEnableJoinDirect == true) {
            NERtcLinkEngine.getInstance().release()
        }
        // Drops anything queued while teardown ran, including a delayed 10059 and runnables posted
        // to this handler.
        engineHandler.removeCallbacksAndMessages(null)
        logger.logEvent("destroy", "yunxin end")
    }

    /*
     * 设置音频采集格式
     */
    private fun setAudioFrameParams() {
        // funToKsong rooms keep the engine's default PCM frame formats.
        if (channel == LiveRoomType.funToKsong) return
        val nPcmRecord = NERtcAudioFrameRequestFormat()
        // Both recording and playback frames are requested as mono at 48000 Hz.
        nPcmRecord.setChannels(1)
        nPcmRecord.setSampleRate(48000)
        NERtcEx.getInstance().setRecordingAudioFrameParameters(nPcmRecord)
        val nPcmPlay = NERtcAudioFrameRequestFormat()
        nPcmPlay.setChannels(1)
        nPcmPlay.setSampleRate(48000)
        NERtcEx.getInstance().setPlaybackAudioFrameParameters(nPcmPlay)
    }

    // 利用协程实现线程堆栈监控
    private fun watchBlock(tag: String, timeout: Long, block: () -> Unit) {
        // Starts a coroutine that wakes after timeout and logs the stacks of engineThread and the
        // main thread.
        val watchLag = GlobalCoroutineScope.launch {
            delay(timeout)
            val st1 = engineThread.stackTrace.joinToString(",")
            val stack2 = Looper.getMainLooper().thread.stackTrace
            val st2 = stack2.joinToString(",")
            logger.logEvent("block", "stack=$st1, main=$st2, when=$tag")
        }
        block()
        // Cancelled once block returns, so a message that finishes within the timeout logs
        // nothing.
        watchLag.cancel()
    }

    // Live stream task id derived from the push url
    private fun String?.taskId(): String {
        // Example: "a" has hashCode 97, so its id is "97"; null gives "".
        return if (this == null) "" else Math.abs(this.hashCode()).toString()
    }

    private fun taskInfoJson(taskInfo: NERtcLiveStreamTaskInfo?): String {
        // Serialises the task info with fastjson for logging; null gives "".
        return if (taskInfo == null) "" else JSON.toJSONString(taskInfo)
    }

    private fun isOnline(): Boolean {
        // Any nonzero isOnline counts as online; callers pass !isOnline() to ChannelKeyHolder.
        return isOnline != 0
    }

    /**
     * Each override below calls super first and then queues its message, unless it is noted as
     * calling the engine directly.
     */
    override fun onLeave(request: LeaveRequest) {
        super.onLeave(request)
        val message = engineHandler.obtainMessage(10004)
        message.obj = request
        message.sendToTarget()
    }

    override fun setEncoderConfig(videoInfo: VideoEncoderConfiguration) {
        super.setEncoderConfig(videoInfo)
        val message = engineHandler.obtainMessage(10037)
        message.obj = videoInfo
        message.sendToTarget()
    }

    override fun setAudioEnabled(enabled: Boolean) {
        super.setAudioEnabled(enabled)
        val message2 = Message.obtain()
        message2.what = 10011
        message2.arg1 = if (enabled) 1 else 0
        engineHandler.sendMessage(message2)
    }

    /**
     * setVideoEnabled queues 10042, which calls muteLocalAudioStream with the flag.
     */
    override fun setVideoEnabled(mute: Boolean) {
        super.setVideoEnabled(mute)
        val message = engineHandler.obtainMessage(10042)
        message.obj = mute
        message.sendToTarget()
    }

    /**
     * setMicMuted queues 10030, which calls muteLocalVideoStream with the flag.
     */
    override fun setMicMuted(mute: Boolean) {
        super.setMicMuted(mute)
        val message2 = Message.obtain()
        message2.what = 10030
        message2.obj = mute
        engineHandler.sendMessage(message2)
    }

    override fun setUserMuted(uid: Long, mute: Boolean) {
        super.setUserMuted(uid, mute)
        val message = engineHandler.obtainMessage(10043)
        message.obj = uid
        message.arg1 = if (mute) 1 else 0
        message.sendToTarget()
    }

    /**
     * The pair's second value is the muted flag; 10031 subscribes the high video stream only when
     * it is false.
     */
    override fun onUserStateChanged(uid: Long, muted: Boolean) {
        super.onUserStateChanged(uid, muted)
        val message2 = Message.obtain()
        message2.what = 10031
        message2.obj = Pair(uid, muted)
        engineHandler.sendMessage(message2)
    }

    /**
     * The url goes in the Bundle and the config in obj; 10033 reads both.
     */
    override fun onStreamEvent(enable: Boolean, transcoding: TranscodingConfig) {
        super.onStreamEvent(enable, transcoding)
        val message = Message.obtain()
        message.what = 10033
        message.arg1 = if (enable) 1 else 0
        val bundle = Bundle()
        bundle.putString("pushUrl", transcoding.url)
        message.data = bundle
        message.obj = transcoding
        engineHandler.sendMessage(message)
    }

    /**
     * Queues 10014, which pauses audio mixing.
     */
    override fun onLeaveChannel() {
        super.onLeaveChannel()
        engineHandler.obtainMessage(10014).sendToTarget()
    }

    /**
     * Queues 10056, which plays an audio effect built from these Bundle values.
     */
    override fun onJoinSuccess(id: Int, path: String, loopCount: Int, volume: Int, publish: Boolean) {
        super.onJoinSuccess(id, path, loopCount, volume, publish)
        val engineMessage = Message.obtain()
        engineMessage.what = 10056
        engineMessage.data.apply {
            putInt("id", id)
            putString("path", path)
            putInt("loopCount", loopCount)
            putInt("volume", volume)
            putBoolean("publish", publish)
        }
        engineHandler.sendMessage(engineMessage)
    }

    /**
     * Queues 10036, which starts or stops the video preview.
     */
    override fun setRecording(open: Boolean) {
        super.setRecording(open)
        val message = Message.obtain(engineHandler, 10036)
        message.obj = open
        message.sendToTarget()
    }

    /**
     * Runs on the caller's thread and calls the engine directly.
     */
    override fun sendData(syncTimestamp: Long, byteArray: ByteArray, streamType: Int) {
        super.sendData(syncTimestamp, byteArray, streamType)
        // Local copies keep the zero check and the frame fields consistent even if onRtcStats
        // changes the fields in between.
        val sampleRate = this.sampleRate
        val channelCount = this.channelCount
        if (sampleRate != 0 && channelCount != 0) {
            val source = NERtcAudioExternalFrame().apply {
                this.audioData = byteArray
                this.syncTimestamp = syncTimestamp
                this.sampleRate = sampleRate
                this.numberOfChannels = channelCount
                // Assumes 2 bytes per sample: 1920 bytes with 2 channels give 480 samples per
                // channel.
                this.samplesPerChannel = byteArray.size / channelCount / 2
            }
            // streamType 1 goes to the sub stream; any other value goes to the main stream.
            if (streamType == 1)
                NERtcEx.getInstance().pushExternalSubStreamAudioFrame(source)
            else
                NERtcEx.getInstance().pushExternalAudioFrame(source)
        }
    }

    /**
     * Called directly, without the engine thread. Type 1 to 4 pick OES texture, I420, NV21 or
     * RGBA, and any other type is sent as TEXTURE_RGB.
     */
    override fun onVideoFrame(videoFrame: MicVideoFrame) {
        val videoInfo = NERtcVideoFrame()
        videoInfo.format = when (videoFrame.type) {
            1 -> NERtcVideoFrame.Format.TEXTURE_OES
            2 -> NERtcVideoFrame.Format.I420
            3 -> NERtcVideoFrame.Format.NV21
            4 -> NERtcVideoFrame.Format.RGBA
            else -> NERtcVideoFrame.Format.TEXTURE_RGB
        }
        videoInfo.data = videoFrame.data
        videoInfo.textureId = videoFrame.textureId
        videoInfo.width = videoFrame.width
        videoInfo.height = videoFrame.height
        videoInfo.rotation = videoFrame.rotation
        NERtcEx.getInstance().pushExternalVideoFrame(videoInfo)
    }

    /**
     * Called directly. Volume indication runs at a 300 ms interval only when the config enables
     * it, and the stats observer is attached again.
     */
    override fun onReady() {
        engineConfig?.let {
            if (it.isEnableAudioVolumeIndication) {
                NERtcEx.getInstance().enableAudioVolumeIndication(true, 300)
            }
        }
        NERtcEx.getInstance().setStatsObserver(statsObserver)
    }

    /**
     * Queues 10035, which removes the live stream task for this url.
     */
    override fun setProxyUrl(url: String) {
        super.setProxyUrl(url)
        val message = engineHandler.obtainMessage(10035)
        message.obj = url
        message.sendToTarget()
    }

    /**
     * Queues 10015, which resumes audio mixing.
     */
    override fun pauseAudio() {
        super.pauseAudio()
        engineHandler.obtainMessage(10015).sendToTarget()
    }

    /**
     * type goes in arg1; 10047 sends the bytes as SEI.
     */
    override fun onDataReceived(type: Int, byteArray: ByteArray) {
        super.onDataReceived(type, byteArray)
        val message = Message.obtain()
        message.what = 10047
        message.arg1 = type
        message.obj = byteArray
        engineHandler.sendMessage(message)
    }

    /**
     * Queues 10044, which starts or stops an audio dump.
     */
    override fun onFlashChange(enable: Boolean) {
        super.onFlashChange(enable)
        val message = engineHandler.obtainMessage(10044)
        message.obj = enable
        message.sendToTarget()
    }

    /**
     * Queued, unlike setFrameChecker, which changes the consumers at once on the caller's thread.
     */
    override fun setAudioFrameObserver(observer: IAudioFrameObserver?) {
        super.setAudioFrameObserver(observer)
        val message = engineHandler.obtainMessage(10019)
        message.obj = observer
        message.sendToTarget()
    }

    /**
     * Queues 10055, which sets the audio profile and scenario.
     */
    override fun setVolume(profile: Int, scenario: Int) {
        super.setVolume(profile, scenario)
        val message = Message.obtain()
        message.what = 10055
        message.arg1 = profile
        message.arg2 = scenario
        engineHandler.sendMessage(message)
    }

    /**
     * Called directly; a null or empty list passes null to setAudioSubscribeOnlyBy.
     */
    override fun setSubscribeUids(uids: List<Long>?) {
        if (uids == null || uids.isEmpty()) {
            NERtcEx.getInstance().setAudioSubscribeOnlyBy(null)
        } else {
            NERtcEx.getInstance().setAudioSubscribeOnlyBy(uids.toLongArray())
        }
    }

    /**
     * Queues 10048, which sets the channel profile to profile.
     */
    override fun onNetworkQuality(profile: Int) {
        super.onNetworkQuality(profile)
        val message2 = Message.obtain()
        message2.what = 10048
        message2.arg1 = profile
        engineHandler.sendMessage(message2)
    }

    /**
     * Stores the rate and channels for sendData and queues 10045 to enable the external audio
     * source with them.
     */
    override fun onRtcStats(sampleRate: Int, channels: Int) {
        super.onRtcStats(sampleRate, channels)
        this.sampleRate = sampleRate
        this.channelCount = channels
        val message = Message.obtain()
        message.obj = MicExternalAudioSource(true, sampleRate, channels)
        message.what = 10045
        engineHandler.sendMessage(message)
    }

    /**
     * Queues 10025, which sets the audio mixing playback volume.
     */
    override fun onLocalRole(volume: Int) {
        super.onLocalRole(volume)
        val message = engineHandler.obtainMessage(10025)
        message.arg1 = volume
        engineHandler.sendMessage(message)
    }

    /**
     * Queues 10026, which sets the audio mixing send volume.
     */
    override fun onRemoteStatus(volume: Int) {
        super.onRemoteStatus(volume)
        val message = engineHandler.obtainMessage(10026)
        message.arg1 = volume
        message.sendToTarget()
    }

    /**
     * Queues 10009, which enables or disables earback at earbackVolume.
     */
    override fun setPublishAudio(enable: Boolean) {
        super.setPublishAudio(enable)
        val message = engineHandler.obtainMessage(10009)
        message.obj = enable
        message.sendToTarget()
    }

    /**
     * The same value is used for both mixing volumes in 10016.
     */
    override fun setClientRole(volume: Int) {
        super.setClientRole(volume)
        val message = engineHandler.obtainMessage(10016)
        message.arg1 = volume
        message.arg2 = volume
        message.sendToTarget()
    }

    /**
     * Queues 10038, which applies the fixed audio profile.
     */
    override fun setMicPublish(enable: Boolean) {
        super.setMicPublish(enable)
        val message = engineHandler.obtainMessage(10038)
        message.obj = enable
        message.sendToTarget()
    }

    override fun setEarbackVolume(volume: Int) {
        super.setEarbackVolume(volume)
        val message = engineHandler.obtainMessage(10027)
        message.arg1 = volume
        message.sendToTarget()
    }

    /**
     * Runs on the caller's thread and clears the observer, so the frame callbacks use the checker
     * path.
     */
    override fun setFrameChecker(checker: FrameChecker?) {
        audioFrameSource = checker
        audioFrameListener2 = null
    }

    /**
     * Queues 10028, which sets the playback signal volume; the link-engine callbacks use it with 0
     * and 100.
     */
    override fun onConnectionLost(volume: Int) {
        super.onConnectionLost(volume)
        val message = engineHandler.obtainMessage(10028)
        message.arg1 = volume
        message.sendToTarget()
    }

    /**
     * Queues 10041, which sets key to value as a raw boolean engine parameter.
     */
    override fun onMessageResult(key: String, value: Boolean) {
        super.onMessageResult(key, value)
        val message2 = Message.obtain()
        message2.what = 10041
        message2.obj = key
        message2.arg1 = if (value) 1 else 0
        engineHandler.sendMessage(message2)
    }

    /**
     * Called directly. mode 1 gives op mode 1 and any other mode gives 0, for example mode 2 gives
     * 0.
     */
    override fun onVideoSize(sampleRate: Int, channels: Int, mode: Int) {
        val audioFormat = NERtcAudioFrameRequestFormat()
        audioFormat.setChannels(channels)
        audioFormat.setSampleRate(sampleRate)
        audioFormat.setOpMode(if (mode != 1) 0 else 1)
        NERtcEx.getInstance().setMixedAudioFrameParameters(audioFormat)
    }

    /**
     * Called directly. Enabling applies frame parameters deferred by the config, once, then
     * attaches the observer; disabling detaches it.
     */
    override fun setMuteSelf(enable: Boolean) {
        super.setMuteSelf(enable)
        if (enable) {
            if (audioFrameParamsJustInit) {
                setAudioFrameParams()
                audioFrameParamsJustInit = false
            }
            NERtcEx.getInstance().setAudioFrameObserver(audioFrameListener)
        } else {
            NERtcEx.getInstance().setAudioFrameObserver(null)
        }
    }

    override fun setVideoSize(sampleRate: Int, channels: Int, mode: Int, samplesPerCall: Int) {
        super.setVideoSize(sampleRate, channels, mode, samplesPerCall)
        val message = engineHandler.obtainMessage(10040)
        message.obj = listOf(sampleRate, channels, mode, samplesPerCall)
        message.sendToTarget()
    }

    /**
     * Zeroing the rate and channels makes sendData drop frames at once, before 10051 disables the
     * external audio source.
     */
    override fun setForceSubscribeNone() {
        super.setForceSubscribeNone()
        sampleRate = 0
        channelCount = 0
        val message = Message.obtain()
        message.what = 10051
        engineHandler.sendMessage(message)
    }

    /**
     * mode travels as obj and is applied in 10010 as the recording signal volume.
     */
    override fun setRole(mode: Int) {
        super.setRole(mode)
        val message = engineHandler.obtainMessage(10010)
        message.obj = mode
        message.sendToTarget()
    }

    /**
     * Queues 10039, which sets the recording frame parameters from the list.
     */
    override fun setLocalVideoRect(
        sampleRate: Int,
        channels: Int,
        mode: Int,
        samplesPerCall: Int
    ) {
        super.setLocalVideoRect(sampleRate, channels, mode, samplesPerCall)
        val message = engineHandler.obtainMessage(10039)
        message.obj = listOf(sampleRate, channels, mode, samplesPerCall)
        message.sendToTarget()
    }

    /**
     * Clears every pending message and runnable, so teardown (10002) is the next item the engine
     * thread runs.
     */
    override fun onEngineReady() {
        super.onEngineReady()
        engineHandler.removeCallbacksAndMessages(null)
        engineHandler.sendEmptyMessage(10002)
    }

    override fun setVideoSource(source: IVideoSource?) {
        super.setVideoSource(source)
        val message = engineHandler.obtainMessage(10018)
        message.obj = source
        message.sendToTarget()
    }

    /**
     * Queues 10050, which calls enableLocalAudio with the flag.
     */
    override fun setLocalVideo(enable: Boolean) {
        super.setLocalVideo(enable)
        val message = engineHandler.obtainMessage(10050)
        message.obj = enable
        message.sendToTarget()
    }

    /**
     * Delegates to setLocalVideo, so it ends in enableLocalAudio as well.
     */
    override fun setRemoteAudio(enable: Boolean) {
        super.setRemoteAudio(enable)
        setLocalVideo(enable)
    }

    /**
     * A null canvas sends a null view, which unbinds the local canvas in 10029.
     */
    override fun setStatusCallback(canvas: CanvasInfo?) {
        super.setStatusCallback(canvas)
        val message = engineHandler.obtainMessage(10029)
        message.obj = canvas?.canvasView
        message.sendToTarget()
    }

    /**
     * setRemoteCanvas and setRemoteVideo both queue 10053 with a [view, uid] list.
     */
    override fun setRemoteCanvas(view: View?, uid: Long) {
        super.setRemoteCanvas(view, uid)
        val message = engineHandler.obtainMessage(10053)
        message.obj = listOf(view, uid)
        message.sendToTarget()
    }

    /**
     * Queues 10054: on turns the speakerphone on and off turns it off.
     */
    override fun setBeautify(on: Boolean) {
        super.setBeautify(on)
        val message = Message.obtain()
        message.what = 10054
        message.arg1 = if (on) 1 else 0
        engineHandler.sendMessage(message)
    }

    override fun setRemoteVideo(remote0: VideoCanvas?) {
        super.setRemoteVideo(remote0)
        val message = engineHandler.obtainMessage(10053)
        message.obj = listOf(remote0?.view, remote0?.uid)
        message.sendToTarget()
    }

    /**
     * Queues 10017, which calls enableLocalVideo with the flag.
     */
    override fun setLowLatency(enabled: Boolean) {
        super.setLowLatency(enabled)
        val message = engineHandler.obtainMessage(10017)
        message.obj = enabled
        message.sendToTarget()
    }

    override fun setAudioProcessing(mute: Boolean, byUser: Boolean, notify: Boolean) {
        super.setAudioProcessing(mute, byUser, notify)
        val message = Message.obtain()
        message.what = 10008
        message.arg1 = if (mute) 1 else 0
        message.arg2 = if (byUser) 1 else 0
        val bundle = Bundle()
        bundle.putBoolean("notify", notify)
        message.data = bundle
        engineHandler.sendMessage(message)
    }

    /**
     * Called directly; returns the current audio mixing position converted to Int.
     */
    override fun getConnectionState(): Int {
        super.getConnectionState()
        return NERtcEx.getInstance().audioMixingCurrentPosition.toInt()
    }

    override fun joinWithOptions(
        filePath: String,
        loopback: Boolean,
        replace: Boolean,
        cycle: Int,
        publish: Boolean
    ) {
        super.joinWithOptions(filePath, loopback, replace, cycle, publish)
        val message = engineHandler.obtainMessage(10012)
        // Every value is sent as a string, in the order that 10012 indexes.
        message.obj = listOf(filePath, loopback.toString(), replace.toString(), cycle.toString(), publish.toString())
        message.sendToTarget()
    }

    /**
     * Called directly; returns the audio mixing duration converted to Int.
     */
    override fun getRole(): Int {
        super.getRole()
        return NERtcEx.getInstance().audioMixingDuration.toInt()
    }

    override fun startLiveStream(url: String) {
        super.startLiveStream(url)
        val message = engineHandler.obtainMessage(10034)
        message.obj = url
        message.sendToTarget()
    }

    /**
     * Queues 10058, which stops all audio effects.
     */
    override fun stopPreview() {
        super.stopPreview()
        val engineMessage = Message.obtain()
        engineMessage.what = 10058
        engineHandler.sendMessage(engineMessage)
    }

    /**
     * Queues 10013, which stops audio mixing.
     */
    override fun clearState() {
        super.clearState()
        engineHandler.obtainMessage(10013).sendToTarget()
    }

    /**
     * eid goes in arg1 and is passed to stopEffect.
     */
    override fun setAudioRoute(eid: Int) {
        super.setAudioRoute(eid)
        val engineMessage = Message.obtain()
        engineMessage.what = 10057
        engineMessage.arg1 = eid
        engineHandler.sendMessage(engineMessage)
    }

    override fun setAudience(uid: Long, enable: Boolean) {
        super.setAudience(uid, enable)
        val message = engineHandler.obtainMessage(10049)
        message.obj = uid
        message.arg1 = if (enable) 1 else 0
        message.sendToTarget()
    }

    /**
     * Queues 10032, which switches the camera.
     */
    override fun leaveChannelSilently() {
        super.leaveChannelSilently()
        engineHandler.sendEmptyMessage(10032)
    }

    override fun changeRole(request: RoleRequest) {
        super.changeRole(request)
        val message = engineHandler.obtainMessage(10006)
        message.obj = request
        message.sendToTarget()
    }

    override fun join(request: JoinRequest) {
        super.join(request)
        // The log here uses request.channel, while 10003 logs request.channelId.
        logger.logEvent(
            "request",
            "joinHandler",
            "log",
            "rtcId=${request.channel}, uid=${request.uid}, anchor=${request.anchor}"
        )
        val message = engineHandler.obtainMessage(10003)
        message.obj = request
        message.sendToTarget()
    }

    override fun onMessageReceived(channel: String, token: String, uid: Long, anchor: Boolean, callee: Long) {
        val message = engineHandler.obtainMessage(10060)
        // Everything is sent as strings; 10060 parses uid with toLong and logs anchor.
        message.obj = listOf(channel, token, uid.toString(), anchor.toString(), callee.toString())
        message.sendToTarget()
    }

    override fun onPlayerEvent(info: VoiceReverb) {
        super.onPlayerEvent(info)
    }

    /**
     * Called directly; mutes or unmutes the local sub-stream audio.
     */
    override fun onSpeakingChanged(mute: Boolean) {
        NERtcEx.getInstance().muteLocalSubStreamAudio(mute)
    }

    override fun setForceSubscribeUid(uid: Long, mute: Boolean) {
        // Called directly; mute true unsubscribes the user's sub-stream audio.
        NERtcEx.getInstance().subscribeRemoteSubStreamAudio(uid, !mute)
    }

    override fun renewToken(request: JoinRequest) {
        super.renewToken(request)
    }

    override fun onAudioVolume(sampleRate: Int, channels: Int, enable: Boolean) {
        // Called directly; enables or disables the external sub-stream audio source at this rate
        // and channel count.
        NERtcEx.getInstance().setExternalSubStreamAudioSource(enable, sampleRate, channels)
    }

    override fun onAudioLevel(uid: Long, volume: Int) {
        // Called directly; sets one remote user's playback volume.
        NERtcEx.getInstance().adjustUserPlaybackSignalVolume(uid, volume)
    }

    override fun createDataStream(config: DataStreamConfig): Int {
        super.createDataStream(config)
        // Always returns -1 after calling super.
        return -1
    }

    override fun createStreamId(reliable: Boolean, ordered: Boolean): Int {
        super.createStreamId(reliable, ordered)
        return -1
    }

    override fun setPlayoutMute(mute: Boolean) {
        // Posted as a plain runnable, so onEngineReady() drops it too if it is still queued.
        engineHandler.post {
            NERtcEx.getInstance().setPlayoutDeviceMute(mute)
        }
    }

    override fun onCameraChange(deviceId: Boolean) {
        // Posted as a runnable on the engine thread, so onEngineReady's queue clear also drops it
        // while it is pending.
        engineHandler.post(StreamAlignmentRunnable(deviceId))
    }

    override fun setLocalCanvas(canvas: VideoCanvas?) {
        super.setLocalCanvas(canvas)
    }

    override fun setForcePublish(enable: Boolean) {
        // Called directly; enables or disables local sub-stream audio.
        NERtcEx.getInstance().enableLocalSubStreamAudio(enable)
    }

    override fun getHandler(): Handler {
        // Exposes the engine handler, so callers can post work that runs in order with the queued
        // messages.
        return engineHandler
    }

    override fun getServerTime(): Long {
        // Returns the engine's NTP time offset, or 0 when the call throws a NullPointerException.
        return try {
            NERtcEx.getInstance().ntpTimeOffset
        } catch (e: NullPointerException) {
            0L
        }
    }

    override fun setAudioConfig(width: Int, height: Int, frameRate: Int, bitrate: Int, orientation: Int) {
        super.setAudioConfig(width, height, frameRate, bitrate, orientation)
    }

    override fun setVideoOrientation(width: Int, height: Int, orientation: VideoEncoderConfiguration.ORIENTATION_MODE) {
        super.setVideoOrientation(width, height, orientation)
    }

    companion object
}
