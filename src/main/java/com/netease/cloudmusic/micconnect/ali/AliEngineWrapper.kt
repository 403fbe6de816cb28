/*
 * Adapts the MicConnectRtcHandler API onto the AliRtcEngine SDK, with most SDK work run on the
 * supplied HandlerThread. Most overrides call super, pack their arguments into a Message with a
 * code from the companion object, and post it; EngineHandler then makes the matching SDK call, one
 * message at a time in posting order. The engine is created by the INIT_ENGINE message posted in
 * init, so anything posted later waits behind creation. It is torn down by DESTROY_ENGINE from
 * onEngineReady, which first drops all pending messages. Fields such as engine, silenced,
 * volumeLocal, joinRequest and externalAudioStream are changed on the handler thread. sendData,
 * setMuteSelf, getConnectionState, getRole and setFrameChecker instead touch the engine or the
 * audio consumers directly on the caller's thread.
 */
package com.netease.cloudmusic.micconnect.ali

import android.annotation.SuppressLint
import android.os.Bundle
import android.os.Handler
import android.os.HandlerThread
import android.os.Looper
import android.os.Message
import android.text.TextUtils
import android.util.Log
import android.view.SurfaceView
import android.view.View

import com.alivc.rtc.AliRtcAuthInfo
import com.alivc.rtc.AliRtcEngine
import com.alivc.rtc.AliRtcEngine.AliRTCSdkChannelProfile
import com.alivc.rtc.AliRtcEngine.AliRTCSdkClientRole
import com.alivc.rtc.AliRtcEngine.AliRtcAudioAccompanyConfig
import com.alivc.rtc.AliRtcEngine.AliRtcAudioEffectConfig
import com.alivc.rtc.AliRtcEngine.AliRtcAudioFrame
import com.alivc.rtc.AliRtcEngine.AliRtcAudioFrameObserverConfig
import com.alivc.rtc.AliRtcEngine.AliRtcAudioProfile
import com.alivc.rtc.AliRtcEngine.AliRtcAudioScenario
import com.alivc.rtc.AliRtcEngine.AliRtcAudioSource
import com.alivc.rtc.AliRtcEngine.AliRtcDataChannelMsg
import com.alivc.rtc.AliRtcEngine.AliRtcDataMsgType
import com.alivc.rtc.AliRtcEngine.AliRtcExternalAudioStreamConfig
import com.alivc.rtc.AliRtcEngine.AliRtcMuteLocalAudioMode
import com.alivc.rtc.AliRtcEngine.AliRtcRenderMode
import com.alivc.rtc.AliRtcEngine.AliRtcVideoCanvas
import com.alivc.rtc.AliRtcEngine.AliRtcVideoDimensions
import com.alivc.rtc.AliRtcEngine.AliRtcVideoEncoderConfiguration
import com.alivc.rtc.AliRtcEngine.AliRtcVideoEncoderFrameRate
import com.alivc.rtc.AliRtcEngine.AliRtcVideoTrack
import com.netease.cloudmusic.common.ApplicationWrapper
import com.netease.cloudmusic.imicconnect.meta.IEngineEvent
import com.netease.cloudmusic.imicconnect.meta.JoinRequest
import com.netease.cloudmusic.imicconnect.meta.LeaveRequest
import com.netease.cloudmusic.imicconnect.meta.RoleRequest
import com.netease.cloudmusic.micconnect.RtcLogger
import com.netease.cloudmusic.utils.AppUtils

import io.agora.rtc.IAudioFrameObserver
import io.agora.rtc.mediaio.IVideoSource
import io.agora.rtc.models.DataStreamConfig
import io.agora.rtc.video.AgoraVideoFrame
import io.agora.rtc.video.VideoCanvas
import io.agora.rtc.video.VideoEncoderConfiguration
import io.agora.rtc.video.VideoEncoderConfiguration.ORIENTATION_MODE

import org.json.JSONObject

import unnamed.AliRtcCallbacks
import unnamed.CanvasInfo
import unnamed.ChannelConfig
import unnamed.MicConnectRtcHandler
import unnamed.FrameChecker
import unnamed.Logger3
import unnamed.LiveRoomType
import unnamed.MicAudioFrame
import unnamed.MicExternalAudioSource
import unnamed.MicVideoFrame
import unnamed.RtcConfig
import unnamed.EngineEventListener
import unnamed.Result3
import unnamed.TranscodingConfig
import unnamed.VoiceProvider
import unnamed.VoiceReverb
import unnamed.toAudioProfile
import unnamed.toAudioScenario
import unnamed.toChannelProfile
import unnamed.toChannels
import unnamed.toMode
import unnamed.toOrientationMode
import unnamed.toSampleRate

open class AliEngineWrapper(

    callbackPack: AliRtcCallbacks,

    private val callbacks: EngineEventListener,

    channel: LiveRoomType,

    isOnline: Int,

    private val config: RtcConfig?,

    recreating: Boolean,

    iEngineEvent: IEngineEvent? = null,

    private val handlerThread: HandlerThread,

    logger: RtcLogger,
) : MicConnectRtcHandler(
    callbacks, channel, isOnline, logger
) {
    /**
     * Null until INIT_ENGINE finishes configuring the SDK, and null again after destroyEngine. SDK
     * calls are made through engine?., so a message handled before creation or after destruction
     * skips them. Some branches, such as MIC_SILENT, still report to callbacks.
     */
    private var engine: AliRtcEngine? = null

    /**
     * Set only by MIC_SILENT. While true, SET_VOLUME just records volumeLocal, and a switch to
     * anchor in CHANGE_ROLE applies recording volume 0 instead of volumeLocal.
     */
    private var silenced = false

    /**
     * Bound to handlerThread's looper in init; every posted code is handled here, serially and in
     * posting order.
     */
    private val handler: EngineHandler

    /**
     * destroyEngine calls stopPublishLiveStream with this URL when it is non-empty, before leaving
     * the channel.
     */
    private var publishUrl: String? = null

    /**
     * Set by PUSH_VIDEO, which initializes and starts it; LEAVE stops and disposes it even when no
     * engine exists.
     */
    private var videoSource: IVideoSource? = null

    /**
     * Stored by JOIN and cleared by LEAVE. RENEW_TOKEN does nothing while it is null, and takes
     * the channel id and uid from here rather than from the renewal request.
     */
    private var joinRequest: JoinRequest? = null

    /**
     * Written on the handler thread (PUSH_AUDIO) or the caller thread (setFrameChecker) and read
     * inside rtcAudioObserver's SDK callbacks. Volatile makes each write visible to those
     * callbacks. It is never set together with externalAudioSink: each setter nulls the other.
     */
    @Volatile
    private var audioFrameObserver: IAudioFrameObserver? = null

    /**
     * Fallback consumer for frames in rtcAudioObserver; it is used only while audioFrameObserver
     * is null.
     */
    @Volatile
    private var externalAudioSink: FrameChecker? = null

    /**
     * The external audio source in use, stored as a copy carrying the stream id the SDK returned.
     * sendData reads this field to decide whether it may push PCM and in which format.
     */
    private var externalAudioStream: MicExternalAudioSource? = null

    /**
     * Last requested recording volume, starting at 100. It is reapplied when unsilencing and when
     * becoming anchor, and it is used as the publish volume of new external audio streams.
     */
    private var volumeLocal: Int = 100

    /**
     * -1 when config is null. initEngine treats any value above -1 as an explicit profile index
     * and otherwise uses stereo high-quality mode.
     */
    private val audioProfile: Int = config?.profile ?: -1

    /**
     * Same convention as audioProfile: -1 when config is null, in which case initEngine falls back
     * to music mode.
     */
    private val audioScenario: Int = config?.scenario ?: -1

    companion object {

        private const val TAG = "AgoraEngineWrapper"

        /**
         * Message codes posted by the overrides below and matched in EngineHandler.handleMessage.
         * They only need to be distinct from each other within this handler.
         */
        private const val INIT_ENGINE = 10001
        private const val DESTROY_ENGINE = 10002
        private const val JOIN = 10003
        private const val LEAVE = 10004
        private const val RENEW_TOKEN = 10005
        private const val CHANGE_ROLE = 10006
        private const val MUTE_REMOTE = 10007
        private const val MIC_SILENT = 10008
        private const val EAR_BACK = 10009
        private const val SET_VOLUME = 10010
        private const val MUTE_ALL = 10011
        private const val START_ACCOMPANY = 10012
        private const val STOP_ACCOMPANY = 10013
        private const val PAUSE_ACCOMPANY = 10014
        private const val RESUME_ACCOMPANY = 10015
        private const val CHANGE_ACCOMPANY = 10016
        private const val ENABLE_LOCAL_VIDEO = 10017
        private const val PUSH_VIDEO = 10018
        private const val PUSH_AUDIO = 10019
        private const val SETUP_REMOTE_VIDEO = 10020
        private const val UPDATE_VIDEO_INFO = 10021
        private const val SET_VOICE_REVERB = 10022
        private const val ACCOMPANY_PLAYOUT_VOLUME = 10025
        private const val ACCOMPANY_PUBLISH_VOLUME = 10026
        private const val EAR_BACK_VOLUME = 10027
        private const val PLAYOUT_VOLUME = 10028
        private const val SETUP_LOCAL_VIDEO = 10029
        private const val PUBLISH_LOCAL_VIDEO = 10030
        private const val PLAY_REMOTE_VIDEO = 10031
        private const val SWITCH_CAMERA = 10032
        private const val UPDATE_TRANSCODING = 10033
        private const val ADD_PUBLISH_URL = 10034
        private const val REMOVE_PUBLISH_URL = 10035
        private const val PREVIEW = 10036
        private const val UPDATE_VIDEO_INFO_BY_OBJ = 10037
        private const val ENABLE_LOCAL_AUDIO = 10038
        private const val CAPTURE = 10039
        private const val PLAYBACK = 10040
        private const val SET_PARAMETERS = 10041
        private const val MUTE_MIC = 10042
        private const val MUTE_REMOTE_USER = 10043
        private const val AUDIENCE_VIDEO = 10044
        private const val ADD_EXTERNAL_AUDIO = 10045
        private const val SEND_DATA = 10047
        private const val SET_VIDEO_CHANNEL_PROFILE = 10048
        private const val SYSTEM_AUDIO_RECORD = 10050
        private const val REMOVE_EXTERNAL_AUDIO = 10051
        private const val MUTE_LOCAL_MIC = 10052
        private const val SETUP_REMOTE_VIDEO2 = 10053
        private const val ENABLE_SPEAKERPHONE = 10054
        private const val SET_AUDIO_PROFILE = 10055
        private const val START_EFFECT = 10056
        private const val STOP_EFFECT = 10057
        private const val STOP_ALL_EFFECT = 10058

    }

    /**
     * Registered only through setMuteSelf(true). Captured and playback PCM go to
     * audioFrameObserver when it is set, otherwise to externalAudioSink. Every other audio stage
     * returns false without forwarding anything.
     */
    private val rtcAudioObserver = object : AliRtcEngine.AliRtcAudioFrameObserver() {
        override fun onCapturedAudioFrame(audioFrame: AliRtcEngine.AliRtcAudioFrame?): Boolean {
            if (audioFrame == null) return false
            val data = audioFrame.data
            val numSamples = audioFrame.numSamples
            val bytesPerSample = audioFrame.bytesPerSample
            val numChannels = audioFrame.numChannels
            val samplesPerSec = audioFrame.samplesPerSec
            // The fields are re-read through ?. after the null test, so a consumer cleared in
            // between yields null, which becomes true via the elvis. With no consumer set, the
            // result is also true.
            return (if (audioFrameObserver != null) {
                audioFrameObserver?.onRecordFrame(
                    data,
                    numSamples,
                    bytesPerSample,
                    numChannels,
                    samplesPerSec
                )
            } else if (externalAudioSink != null) {
                // Only the sample layout and data come from the SDK frame; the id is empty and
                // both long fields are 0. For captured audio the sink's shouldDrop result is
                // returned.
                externalAudioSink?.shouldDrop(
                    MicAudioFrame(
                        "",
                        0L,
                        0,
                        numSamples,
                        bytesPerSample,
                        numChannels,
                        samplesPerSec,
                        data,
                        0L
                    )
                )
            } else {
                true
            }) ?: true
        }

        // The processed-capture, remote-user, mixed and publish stages are not forwarded, and each
        // returns false.
        override fun onProcessCapturedAudioFrame(audioFrame: AliRtcEngine.AliRtcAudioFrame?): Boolean {
            return false
        }

        override fun onRemoteUserAudioFrame(
            uid: String?, audioFrame: AliRtcEngine.AliRtcAudioFrame?
        ): Boolean {
            return false
        }

        override fun onMixedAllAudioFrame(audioFrame: AliRtcEngine.AliRtcAudioFrame?): Boolean {
            return false
        }

        override fun onPublishAudioFrame(audioFrame: AliRtcEngine.AliRtcAudioFrame?): Boolean {
            return false
        }

        override fun onPlaybackAudioFrame(audioFrame: AliRtcEngine.AliRtcAudioFrame?): Boolean {
            if (audioFrame == null) return false
            val data = audioFrame.data
            val numSamples = audioFrame.numSamples
            val bytesPerSample = audioFrame.bytesPerSample
            val numChannels = audioFrame.numChannels
            val samplesPerSec = audioFrame.samplesPerSec
            return (if (audioFrameObserver != null) {
                audioFrameObserver?.onPlaybackFrame(
                    data,
                    numSamples,
                    bytesPerSample,
                    numChannels,
                    samplesPerSec
                )
            } else if (externalAudioSink != null) {
                // Playback frames are checked with accepts rather than shouldDrop, and that result
                // is returned to the SDK.
                externalAudioSink?.accepts(
                    MicAudioFrame(
                        "",
                        0L,
                        0,
                        numSamples,
                        bytesPerSample,
                        numChannels,
                        samplesPerSec,
                        data,
                        0L
                    )
                )
            } else {
                true
            }) ?: true
        }
    }

    /**
     * Inner class so branches can read and update the wrapper's fields directly. All of them run
     * on handlerThread, so no branch overlaps another.
     */
    protected inner class EngineHandler(looper: Looper) : Handler(looper) {

        @SuppressLint("MagicNumberError")
        override fun handleMessage(msg: Message) {
            // A code without a matching branch falls through this when and the message is
            // discarded.
            when (msg.what) {
                // arg1 is the recreate flag and arg2 the delay in milliseconds (config sleepTime,
                // or 500 when config is null). When recreating, the handler thread sleeps for that
                // delay before creating the engine, and every message queued behind it waits too.
                INIT_ENGINE -> {
                    val recreating = msg.arg1 == 1
                    val time = msg.arg2
                    if (recreating) {
                        try {
                            Thread.sleep(time.toLong())
                        } catch (e: InterruptedException) {
                            // An interrupt cuts the delay short; the stack trace is printed and
                            // the engine is created anyway.
                            e.printStackTrace()
                        }
                    }
                    initEngine(msg.obj as AliRtcCallbacks)
                }

                DESTROY_ENGINE -> {
                    destroyEngine()
                }

                // The request is kept before the engine check, so LEAVE and RENEW_TOKEN see it
                // even if no engine exists.
                JOIN -> {
                    val request = msg.obj as JoinRequest
                    joinRequest = request
                    engine?.apply {
                        // Enables publishing and subscribing of the data channel before joining;
                        // SEND_DATA sends its bytes over that channel.
                        setParameter(
                            "{\"data\":{\"enablePubDataChannel\":true,\"enableSubDataChannel\":true}}"
                        )
                        // An anchor joins in the interactive role, anyone else in the live
                        // (audience) role; CHANGE_ROLE uses the same mapping.
                        setClientRole(
                            if (request.anchor) AliRTCSdkClientRole.AliRTCSdkInteractive
                            else AliRTCSdkClientRole.AliRTCSdkLive
                        )

                        // The camera track is switched to an externally supplied video source
                        // before joining.
                        setExternalVideoSource(
                            true,
                            false,
                            AliRtcVideoTrack.AliRtcVideoTrackCamera,
                            AliRtcRenderMode.AliRtcRenderModeAuto
                        )

                        // The audio profile is overridden only when both indices are non-negative;
                        // otherwise the one set in initEngine stays.
                        if (request.profile >= 0 && request.scenario >= 0) {
                            setAudioProfile(
                                toAudioProfile(request.profile),
                                toAudioScenario(request.scenario)
                            )
                        }

                        // Two token formats are accepted. With tokenExpireMs > 0 the token is used
                        // as is, and the expiry is converted to seconds (for example 90_000 ms
                        // gives 90). Otherwise the token must be a JSON object with "token" and
                        // "timestamp" fields. A parse failure logs only the token length and
                        // leaves an empty token with timestamp 0.
                        val tokenStr: String
                        val timestamp: Long
                        when {
                            request.tokenExpireMs > 0L -> {
                                tokenStr = request.token
                                timestamp = request.tokenExpireMs / 1000
                            }
                            else -> {
                                val json =
                                    runCatching { JSONObject(request.token) }.onFailure {
                                        logger.logEvent(
                                            "event",
                                            "errorToken",
                                            "log",
                                            "tokenLength=" + request.token.length
                                        )
                                    }.getOrNull()
                                tokenStr = json?.optString("token") ?: ""
                                timestamp = json?.optLong("timestamp") ?: 0L
                            }
                        }
                        // An empty token never reaches joinChannel; the join is reported to
                        // callbacks as failed with code -200.
                        if (tokenStr.isEmpty()) {
                            callbacks.onJoin(request, -200)
                        } else {
                            // The auth info carries the channel id, the parsed token, the uid as a
                            // decimal string, the app id chosen by channel and isReleaseEnv, and
                            // the parsed timestamp. The SDK's return code is logged and passed to
                            // onJoin; a null result becomes 0.
                            val ret: Int? = engine?.let {
                                val info = AliRtcAuthInfo()
                                info.channelId = request.channelId
                                info.token = tokenStr
                                info.userId = request.uid.toString()
                                info.appId =
                                    ChannelConfig.getAppId(channel, isReleaseEnv())
                                info.timestamp = timestamp
                                info.gslb = arrayOf("https://gw.rtn.aliyuncs.com")
                                info.nonce = ""
                                it.joinChannel(info, "")
                            }

                            logger.logEvent(
                                "request",
                                "joinInner",
                                "log",
                                "rtcId=${request.channelId}, uid=${request.uid.toInt()}, anchor=${request.anchor}, ret=$ret"
                            )
                            callbacks.onJoin(request, ret ?: 0)
                        }
                    }
                }

                // Any pushed video source is stopped and disposed first. The engine then stops
                // frame observation, leaves the channel and reports the result. The request is
                // null when obj is not a LeaveRequest, and joinRequest is cleared even without an
                // engine.
                LEAVE -> {
                    videoSource?.apply {
                        onStop()
                        onDispose()
                    }
                    engine?.apply {
                        val request: LeaveRequest? = msg.obj as? LeaveRequest
                        this.registerAudioFrameObserver(null)
                        val ret = this.leaveChannel()
                        logger.logEvent(
                            "request",
                            "leaveInner",
                            "log",
                            "ret=${ret}"
                        )
                        callbacks.onLeave(request, ret)
                    }
                    joinRequest = null
                }

                // Only acts while joined. The return exits handleMessage when obj is not a
                // JoinRequest. The token is parsed the same way as in JOIN, but logs under
                // errorRenewToken.
                RENEW_TOKEN -> {
                    joinRequest?.also { _ ->
                        val request = msg.obj as? JoinRequest ?: return
                        val tokenStr: String
                        val timestamp: Long
                        when {
                            request.tokenExpireMs > 0L -> {
                                tokenStr = request.token
                                timestamp = request.tokenExpireMs / 1000
                            }
                            else -> {
                                val json =
                                    runCatching { JSONObject(request.token) }.onFailure {
                                        logger.logEvent(
                                            "event",
                                            "errorRenewToken",
                                            "log",
                                            "tokenLength=" + request.token.length
                                        )
                                    }.getOrNull()
                                tokenStr = json?.optString("token") ?: ""
                                timestamp = json?.optLong("timestamp") ?: 0L
                            }
                        }
                        // The refreshed auth info is built like JOIN's, except that the channel id
                        // and uid come from the stored joinRequest.
                        engine?.let {
                            val info = AliRtcAuthInfo()
                            info.channelId = joinRequest!!.channelId
                            info.token = tokenStr
                            info.userId = joinRequest!!.uid.toString()
                            info.appId =
                                ChannelConfig.getAppId(channel, isReleaseEnv())
                            info.timestamp = timestamp
                            info.gslb = arrayOf("https://gw.rtn.aliyuncs.com")
                            info.nonce = ""
                            it.refreshAuthInfo(info)
                        }
                    }
                }

                // Sets the SDK role and reports its code through onRoleChanged. On becoming anchor
                // it also unmutes the mic and restores recording volume while honouring silenced.
                // For example, silenced with volumeLocal 80 gives volume 0, and not silenced gives
                // 80. onStateUpdate then receives the unmute code.
                CHANGE_ROLE -> {
                    val request = msg.obj as RoleRequest
                    request.token
                    engine?.let {
                        val anchor = request.anchor
                        val ret = it.setClientRole(
                            if (request.anchor) AliRTCSdkClientRole.AliRTCSdkInteractive
                            else AliRTCSdkClientRole.AliRTCSdkLive
                        )
                        logger.logEvent(
                            "request",
                            "roleInner",
                            "log",
                            "anchor=${anchor}, silenceLocal=${silenced}, volumeLocal=${volumeLocal}, error=${ret}"
                        )
                        callbacks.onRoleChanged(request, ret)
                        if (anchor) {
                            val code = it.muteLocalMic(
                                false,
                                AliRtcMuteLocalAudioMode.AliRtcMuteLocalAudioMax
                            )
                            engine?.setRecordingVolume(if (silenced) 0 else volumeLocal)
                            callbacks.onStateUpdate(
                                Result3(code, false, false, false)
                            )
                        }
                    }
                }

                // arg1 is the remote uid, sent to the SDK as a decimal string; arg2 == 1 mutes its
                // playback.
                MUTE_REMOTE -> {
                    engine?.apply {
                        this.muteRemoteAudioPlaying(
                            msg.arg1.toString(),
                            msg.arg2 == 1
                        )
                    }
                }

                // Silencing works through the recording volume, not the mic mute. That keeps
                // volumeLocal intact for unsilencing, and the flag is stored before the volume is
                // applied.
                MIC_SILENT -> {
                    val mute = msg.arg1 == 1
                    logger.logEvent(
                        "request",
                        "silenceInner",
                        "log",
                        "mute=${mute}, silenceLocal=${silenced}, volumeLocal=${volumeLocal}"
                    )

                    silenced = mute
                    val ret: Int? = if (mute) {
                        engine?.setRecordingVolume(0)
                    } else {
                        engine?.setRecordingVolume(volumeLocal)
                    }
                    // notify defaults to true when the bundle lacks it. The state update always
                    // carries code 0, with the mute flag and arg2 as the local-operation flag. The
                    // volume report counts as successful only when the SDK returned 0.
                    val showToast = msg.data.getBoolean("notify", true)
                    val result = Result3(
                        0,
                        mute,
                        msg.arg2 == 1,
                        showToast
                    )
                    callbacks.onStateUpdate(result)
                    reportRecordVolume(mute, "agora", ret != null && ret == 0)
                }

                EAR_BACK -> {
                    engine?.apply {
                        this.enableEarBack(msg.arg1 == 1)
                    }
                }

                // While silenced, the new level is only remembered. For example, silenced and set
                // to 60 leaves the SDK at 0 with volumeLocal 60, and that 60 is applied when
                // MIC_SILENT unsilences.
                SET_VOLUME -> {
                    if (!silenced) {
                        val ret: Int? = engine?.setRecordingVolume(msg.arg1)
                        reportRecordVolume(
                            msg.arg1 == 0,
                            "agora",
                            ret != null && ret == 0
                        )
                    }
                    volumeLocal = msg.arg1
                }

                MUTE_ALL -> {
                    engine?.apply {
                        this.muteAllRemoteAudioPlaying(msg.arg1 == 1)
                    }
                }

                // obj is the accompaniment file path, or null when it is not a String; the SDK's
                // default accompaniment config is used.
                START_ACCOMPANY -> {
                    val filePath = msg.obj as? String
                    engine?.apply {
                        this.startAudioAccompany(
                            filePath, AliRtcAudioAccompanyConfig()
                        )
                    }
                }

                STOP_ACCOMPANY -> {
                    engine?.apply {
                        this.stopAudioAccompany()
                    }
                }

                PAUSE_ACCOMPANY -> {
                    engine?.apply {
                        this.pauseAudioAccompany()
                    }
                }

                RESUME_ACCOMPANY -> {
                    engine?.apply {
                        this.resumeAudioAccompany()
                    }
                }

                // arg1 becomes the overall accompaniment volume; ACCOMPANY_PLAYOUT_VOLUME and
                // ACCOMPANY_PUBLISH_VOLUME set the two sides separately.
                CHANGE_ACCOMPANY -> {
                    engine?.apply {
                        this.setAudioAccompanyVolume(msg.arg1)
                    }
                }

                // obj true unmutes the camera track and false mutes it.
                ENABLE_LOCAL_VIDEO -> {
                    val o = msg.obj as Boolean
                    engine?.apply {
                        this.muteLocalCamera(
                            !o, AliRtcVideoTrack.AliRtcVideoTrackCamera
                        )
                    }
                }

                // The new source is initialized with a null consumer and started right away; the
                // stored reference is what LEAVE later stops and disposes.
                PUSH_VIDEO -> {
                    videoSource = msg.obj as? IVideoSource
                    videoSource?.apply {
                        onInitialize(null)
                        onStart()
                    }
                }

                // Clearing the sink hands frames to the new observer. A null obj therefore leaves
                // rtcAudioObserver with no consumer, and it returns true.
                PUSH_AUDIO -> {
                    val theirs = msg.obj as? IAudioFrameObserver
                    externalAudioSink = null
                    audioFrameObserver = theirs
                }

                // Only the view is copied from the VideoCanvas; its render mode is not used, and
                // the uid is sent as a string. A non-VideoCanvas obj returns out of handleMessage.
                SETUP_REMOTE_VIDEO -> {
                    val vid: VideoCanvas = msg.obj as? VideoCanvas ?: return
                    val ret =
                        engine?.setRemoteViewConfig(
                            AliRtcVideoCanvas().apply {
                                view = vid.view
                            },
                            vid.uid.toString(),
                            AliRtcVideoTrack.AliRtcVideoTrackCamera
                        )
                    Logger3.e(
                        TAG, "setupRemoteVideo" + ", err=" + ret
                    )
                }

                // Width and height come from arg1 and arg2, and orientation from obj. Frame rate
                // is fixed at 20 fps, bitrate at 500 and minimum bitrate at 0. The SDK result is
                // only logged.
                UPDATE_VIDEO_INFO -> {
                    val width = msg.arg1
                    val height = msg.arg2
                    val ret =
                        engine?.setVideoEncoderConfiguration(
                            AliRtcVideoEncoderConfiguration().apply {
                                dimensions =
                                    AliRtcVideoDimensions(
                                        width,
                                        height
                                    )
                                frameRate =
                                    AliRtcVideoEncoderFrameRate.AliRtcVideoEncoderFrameRate_FPS_20.value
                                bitrate = 500
                                minBitrate = 0
                                orientationMode =
                                    toOrientationMode(msg.obj as ORIENTATION_MODE)
                            })
                    Log.d(
                        TAG,
                        "updateVideoInfo" + ", w=" + width + ", h=" + height + ", err=" + ret
                    )
                }

                ACCOMPANY_PLAYOUT_VOLUME -> {
                    engine?.setAudioAccompanyPlayoutVolume(msg.arg1)
                }

                ACCOMPANY_PUBLISH_VOLUME -> {
                    engine?.setAudioAccompanyPublishVolume(msg.arg1)
                }

                EAR_BACK_VOLUME -> {
                    engine?.setEarBackVolume(msg.arg1)
                }

                PLAYOUT_VOLUME -> {
                    engine?.setPlayoutVolume(msg.arg1)
                }

                // obj is a mute flag, so it is inverted: true stops publishing local video and
                // false resumes it.
                PUBLISH_LOCAL_VIDEO -> {
                    engine?.publishLocalVideoStream(!(msg.obj as Boolean))
                }

                // obj is Pair(uid, isAudience); the camera track of that uid is subscribed only
                // when it is not an audience member.
                PLAY_REMOTE_VIDEO -> {
                    val data = msg.obj as Pair<Long, Boolean>
                    engine?.subscribeRemoteVideoStream(
                        data.first.toString(),
                        AliRtcVideoTrack.AliRtcVideoTrackCamera,
                        !data.second
                    )
                }

                SWITCH_CAMERA -> engine?.switchCamera()

                // obj true mutes the local mic and false unmutes it, both in the SDK's max mute
                // mode.
                MUTE_MIC -> {
                    engine?.muteLocalMic(
                        (msg.obj as Boolean),
                        AliRtcMuteLocalAudioMode.AliRtcMuteLocalAudioMax
                    )
                }


                // obj is the uid as a Long, sent as a decimal string; arg1 == 1 mutes that user's
                // playback.
                MUTE_REMOTE_USER -> {
                    engine?.muteRemoteAudioPlaying(
                        (msg.obj as Long).toString(),
                        msg.arg1 == 1
                    )
                }

                // obj true starts the local preview and false stops it; the SDK code is logged at
                // error level either way.
                PREVIEW -> {
                    val ret = if (msg.obj as Boolean) {
                        engine?.startPreview()
                    } else {
                        engine?.stopPreview()
                    }
                    Logger3.e(
                        TAG,
                        "preview. open = " + msg.obj.toString() + ". err=" + ret
                    )
                }

                // Copies an encoder config into the SDK's own type. A minimum bitrate of -1
                // becomes 0 and any other value passes through, so -1 gives 0 and 200 stays 200.
                UPDATE_VIDEO_INFO_BY_OBJ -> {
                    val info = msg.obj as VideoEncoderConfiguration
                    val ret =
                        engine?.setVideoEncoderConfiguration(
                            AliRtcVideoEncoderConfiguration()
                                .apply {
                                    dimensions =
                                        AliRtcVideoDimensions(
                                            info.dimensions.width,
                                            info.dimensions.height
                                        )
                                    frameRate = info.frameRate
                                    bitrate = info.bitrate
                                    minBitrate = if (info.minBitrate != -1) info.minBitrate else 0
                                    orientationMode =
                                        toOrientationMode(info.orientationMode)
                                })
                    Log.d(
                        TAG,
                        "UpdateVideoInfoByObj" + ", w=" + info.dimensions.width + ", h=$" + info.dimensions.height + ", err=" + ret
                    )
                }

                ENABLE_LOCAL_AUDIO -> {
                    val o = msg.obj as? Boolean
                }

                // obj is [sampleRate, channels, mode, samplesPerCall]; the fourth entry only
                // counts toward the size check. A list of any other size is ignored, and the
                // converted values configure observation of captured audio.
                CAPTURE -> {
                    val list = msg.obj as List<Any>
                    if (list.size == 4){
                        engine?.let {
                            it.enableAudioFrameObserver(true, AliRtcAudioSource.AliRtcAudioSourceCaptured,
                                AliRtcAudioFrameObserverConfig().apply {
                                    sampleRate = toSampleRate((list[0] as Number).toInt())
                                    channels = toChannels((list[1] as Number).toInt())
                                    mode = toMode((list[2] as Number).toInt())
                                })
                        }
                    }

                }

                // Same list layout and size check as CAPTURE, but for the playback source.
                PLAYBACK -> {
                    val list = msg.obj as List<Any>
                    if (list.size == 4){
                        engine?.let {
                            it.enableAudioFrameObserver(true, AliRtcAudioSource.AliRtcAudioSourcePlayback,
                                AliRtcAudioFrameObserverConfig().apply {
                                    sampleRate = toSampleRate((list[0] as Number).toInt())
                                    channels = toChannels((list[1] as Number).toInt())
                                    mode = toMode((list[2] as Number).toInt())
                                })
                        }
                    }
                }

                SYSTEM_AUDIO_RECORD -> {
                    setSystemAudioRecord(msg.obj as Boolean)
                }

                // System audio recording is switched back on. The SDK stream is removed only when
                // a positive id was recorded, and the stored source is cleared either way.
                REMOVE_EXTERNAL_AUDIO -> {
                    setSystemAudioRecord(true)
                    val stream = externalAudioStream
                    val id = stream?.streamId ?: -1
                    if (id > 0) {
                        engine?.removeExternalAudioStream(id)
                    }

                    externalAudioStream = null
                }

                MUTE_LOCAL_MIC -> {
                    val o = msg.obj as Boolean
                    engine?.muteLocalMic(o, AliRtcMuteLocalAudioMode.AliRtcMuteLocalAudioMax)
                }

                // System audio recording is switched off, and any earlier stream is removed before
                // adding the new one. The new stream publishes at volumeLocal with local playout
                // 0. It is stored only when the SDK returns a positive id; for example, id 3
                // stores a copy with streamId 3, which sendData then pushes to.
                ADD_EXTERNAL_AUDIO -> {
                    val item = msg.obj as? MicExternalAudioSource ?: return
                    setSystemAudioRecord(false)
                    val oldId = externalAudioStream?.streamId ?: -1
                    if (oldId > 0) {
                        engine?.removeExternalAudioStream(oldId)
                    }
                    externalAudioStream = null
                    val id =
                        engine?.addExternalAudioStream(AliRtcExternalAudioStreamConfig().apply {
                            sampleRate = item.sampleRate
                            channels = item.channels
                            publishVolume = volumeLocal
                            playoutVolume = 0
                        }) ?: -1
                    if (id > 0) {
                        externalAudioStream = item.copy(streamId = id)
                    }
                }

                // obj is sent unchanged as a custom data-channel message.
                SEND_DATA -> {
                    engine?.sendDataChannelMsg(AliRtcDataChannelMsg().apply {
                        type = AliRtcDataMsgType.AliEngineDataMsgCustom
                        data = msg.obj as ByteArray
                    })
                }

                // arg1 is converted by toChannelProfile before it is applied.
                SET_VIDEO_CHANNEL_PROFILE -> {
                    val videoProfile = msg.arg1
                    engine?.setChannelProfile(toChannelProfile(videoProfile))
                    Log.d(TAG, "setVideoChannelProfile, videoProfile: $videoProfile")
                }

                SETUP_REMOTE_VIDEO2 -> {
                    val data = (msg.obj as? VideoCanvas) ?: return
                    val ret = engine?.setRemoteViewConfig(AliRtcVideoCanvas().apply {
                        view = data.view
                    }, data.uid.toString(), AliRtcVideoTrack.AliRtcVideoTrackCamera
                    )
                    Logger3.e(
                        TAG, "setupRemoteVideo2" + ", view=" + data.view + ", uid=" + data.uid + " err=" + ret
                    )
                }
                ENABLE_SPEAKERPHONE -> {
                    val on = msg.arg1 == 1
                    engine?.enableSpeakerphone(on)
                    Log.d("EnginePlayer", "setEnableSpeakerphone, open=${on}")
                }
                SET_AUDIO_PROFILE -> {
                    engine?.setAudioProfile(toAudioProfile(msg.arg1), toAudioScenario(msg.arg2))
                }
                // Loop count n >= 0 becomes n + 1 cycles, and negative values pass through
                // unchanged: 0 gives 1, 2 gives 3, -1 stays -1. The same volume, default 50, is
                // used for playout and publish. publish defaults to true, and startPos is 0 unless
                // the bundle carries it.
                START_EFFECT -> {
                    val params = msg.data
                    val loopCount = params.getInt("loopCount", 0)
                    engine?.let {
                        val id = params.getInt("id")
                        val path = params.getString("path")
                        val conf = AliRtcAudioEffectConfig().apply {
                            needPublish = params.getBoolean("publish", true)
                            loopCycles = if (loopCount >= 0) loopCount + 1 else loopCount
                            startPosMs = params.getInt("startPos", 0)
                            playoutVolume = params.getInt("volume", 50)
                            publishVolume = params.getInt("volume", 50)
                        }
                        it.playAudioEffect(id, path, conf)
                    }
                }
                STOP_EFFECT -> {
                    engine?.stopAudioEffect(msg.arg1)
                }
                STOP_ALL_EFFECT -> {
                    engine?.stopAllAudioEffects()
                }
            }
        }
    }

    /**
     * Reports onStart and creates the SDK instance with hardware encoding and decoding requested.
     * The listener, notify and volume observer come from the callback pack. Local video is
     * disabled, the channel profile is interactive live and the starting role is audience. The
     * audio profile uses config values when present, and audio-only mode is set only when config
     * exists.
     */
    private fun initEngine(rtcCallback: AliRtcCallbacks) {
        logger.logEvent(
            "init",
            "ali engine"
        )
        callbacks.onStart()
        try {
            Log.d(
                TAG,
                "Appid = " + ChannelConfig.getAppId(
                    channel,
                    isReleaseEnv()
                )
            )
            val instance = AliRtcEngine.getInstance(
                ApplicationWrapper.getInstance(),
                "{\"user_specified_codec_type\":\"CODEC_TYPE_HARDWARE_ENCODER_HARDWARE_DECODER\"}"
            )
            instance.apply {
                setRtcEngineEventListener(rtcCallback.handler)
                setRtcEngineNotify(rtcCallback.notify)
                registerAudioVolumeObserver(rtcCallback.observer)
                this.enableLocalVideo(false)
                setChannelProfile(AliRTCSdkChannelProfile.AliRTCSdkInteractiveLive)
                setClientRole(AliRTCSdkClientRole.AliRTCSdkLive)
                val profile = if (audioProfile > -1) {
                    toAudioProfile(audioProfile)
                } else {
                    AliRtcAudioProfile.AliRtcEngineStereoHighQualityMode
                }
                val scenario = if (audioScenario > -1) {
                    toAudioScenario(audioScenario)
                } else {
                    AliRtcAudioScenario.AliRtcSceneMusicMode
                }
                setAudioProfile(profile, scenario)
                enableAudioVolumeIndication(300, 3, 0)
                config?.let {
                    setAudioOnlyMode(it.isAudioOnly)
                }
            }
            // Assigned only after every setup call has returned. A throw anywhere above leaves
            // engine null and reports the error through onEngineCreated(null, e).
            engine = instance

            callbacks.onEngineCreated(null)
        } catch (e: Throwable) {
            e.printStackTrace()
            callbacks.onEngineCreated(null, e)
        }
        logger.logEvent(
            "init",
            "ali engine end"
        )
    }

    /**
     * Runs on the handler thread. It stops any live stream, stops frame observation, leaves, and
     * destroys the SDK instance. Pending messages are then removed, so nothing queued behind the
     * teardown reaches the handler.
     */
    private fun destroyEngine() {
        logger.logEvent(
            "destroy",
            "ali"
        )
        if (!TextUtils.isEmpty(publishUrl)) {
            engine?.apply {
                this.stopPublishLiveStream(publishUrl!!)
            }
        }
        engine?.apply {
            this.registerAudioFrameObserver(null)
            this.leaveChannel()
            destroy()
        }
        engine = null
        handler.removeCallbacksAndMessages(null)
        logger.logEvent(
            "destroy",
            "ali end"
        )
    }

    /**
     * The value is a JSON object holding an escaped JSON string; only TRUE or FALSE differs.
     * ADD_EXTERNAL_AUDIO turns it off and REMOVE_EXTERNAL_AUDIO turns it back on.
     */
    private fun setSystemAudioRecord(isOpen: Boolean) {
        if (isOpen) {
            engine?.setParameter("{\"audio\":\"{\\\"enable_system_audio_device_record\\\":\\\"TRUE\\\"}\"}")
        } else {
            engine?.setParameter("{\"audio\":\"{\\\"enable_system_audio_device_record\\\":\\\"FALSE\\\"}\"}")
        }
    }

    /**
     * INIT_ENGINE is the first message on the handler, so calls made right after construction are
     * queued behind engine creation and any recreate delay.
     */
    init {
        handler = EngineHandler(handlerThread.looper)
        handler.sendMessage(
            Message.obtain().also {
                it.what = INIT_ENGINE
                it.obj = callbackPack
                it.arg1 = if (recreating) 1 else 0
                it.arg2 = config?.sleepTime ?: 500
            }
        )
        logger.logEvent(
            "init",
            "agora"
        )
    }

    /**
     * isOnline 0 always means non-release and 1 always means release. Any other value counts as
     * release only in non-debug builds; for example, 2 on a debug build gives false.
     */
    private fun isReleaseEnv(): Boolean {
        val env = isOnline
        return env != 0 && (env == 1 || !AppUtils.isAppDebug())
    }

    /**
     * The request rides in obj so LEAVE can hand it back through onLeave.
     */
    override fun onLeave(request: LeaveRequest) {
        super.onLeave(request)
        handler.obtainMessage(LEAVE).also {
            it.obj = request
        }.sendToTarget()
    }

    /**
     * fps is bucketed to an encoder rate: 0..15 gives 15, 16..24 gives 24, and anything else,
     * including negative values, gives 30. For example, 20 gives 24 and 60 gives 30. The result
     * goes through setEncoderConfig with adaptive orientation.
     */
    override fun setAudioConfig(width: Int, height: Int, fps: Int, bitrate: Int, videoOutputAlpha: Int) {
        super.setAudioConfig(width, height, fps, bitrate, videoOutputAlpha)

        val frameRate = when (fps) {
            in 0..15 -> {
                VideoEncoderConfiguration.FRAME_RATE.FRAME_RATE_FPS_15
            }
            in 16..24 -> {
                VideoEncoderConfiguration.FRAME_RATE.FRAME_RATE_FPS_24
            }
            in 25..30 -> {
                VideoEncoderConfiguration.FRAME_RATE.FRAME_RATE_FPS_30
            }
            else -> {
                VideoEncoderConfiguration.FRAME_RATE.FRAME_RATE_FPS_30
            }
        }

        setEncoderConfig(VideoEncoderConfiguration(
            width,
            height,
            frameRate,
            bitrate,
            ORIENTATION_MODE.ORIENTATION_MODE_ADAPTIVE
        ))
    }

    /**
     * The config object itself is posted; UPDATE_VIDEO_INFO_BY_OBJ reads its fields on the handler
     * thread.
     */
    override fun setEncoderConfig(videoInfo: VideoEncoderConfiguration) {
        super.setEncoderConfig(videoInfo)
        val obtainMessage = Message.obtain()
        obtainMessage.what = UPDATE_VIDEO_INFO_BY_OBJ
        obtainMessage.obj = videoInfo
        handler.sendMessage(obtainMessage)
    }

    override fun onPlayerEvent(info: VoiceReverb) {
        super.onPlayerEvent(info)
        val obtainMessage = Message.obtain()
        obtainMessage.what = SET_VOICE_REVERB
        obtainMessage.obj = info
        handler.sendMessage(obtainMessage)
    }

    /**
     * enabled true posts arg1 1, which mutes all remote audio playback; false unmutes it.
     */
    override fun setAudioEnabled(enabled: Boolean) {
        super.setAudioEnabled(enabled)
        val obtainMessage = Message.obtain()
        obtainMessage.what = MUTE_ALL
        obtainMessage.arg1 = if (enabled) 1 else 0
        handler.sendMessage(obtainMessage)
    }

    /**
     * Posts MUTE_MIC, so mute true mutes the local microphone.
     */
    override fun setVideoEnabled(mute: Boolean) {
        super.setVideoEnabled(mute)
        handler.obtainMessage(MUTE_MIC).also {
            it.obj = mute
        }.sendToTarget()
    }

    /**
     * Posts PUBLISH_LOCAL_VIDEO, so mute true stops publishing local video.
     */
    override fun setMicMuted(mute: Boolean) {
        super.setMicMuted(mute)
        val obtainMessage = Message.obtain()
        obtainMessage.what = PUBLISH_LOCAL_VIDEO
        obtainMessage.obj = mute
        handler.sendMessage(obtainMessage)
    }

    /**
     * The uid rides as a boxed Long in obj, since arg1 holds the mute flag.
     */
    override fun setUserMuted(uid: Long, mute: Boolean) {
        super.setUserMuted(uid, mute)
        handler.obtainMessage(MUTE_REMOTE_USER).also {
            it.obj = uid
            it.arg1 = if (mute) 1 else 0
        }.sendToTarget()
    }

    /**
     * The handler subscribes to the uid's camera track only when isAudience is false.
     */
    override fun onUserStateChanged(uid: Long, isAudience: Boolean) {
        super.onUserStateChanged(uid, isAudience)
        val obtainMessage = Message.obtain()
        obtainMessage.what = PLAY_REMOTE_VIDEO
        obtainMessage.obj = Pair(uid, isAudience)
        handler.sendMessage(obtainMessage)
    }

    override fun onStreamEvent(start: Boolean, transcoding: TranscodingConfig) {
        super.onStreamEvent(start, transcoding)
        val obtainMessage = Message.obtain()
        obtainMessage.what = UPDATE_TRANSCODING
        obtainMessage.arg1 = if (start) 1 else 0
        obtainMessage.obj = transcoding
        handler.sendMessage(obtainMessage)
    }

    /**
     * Posts PAUSE_ACCOMPANY, which pauses the current accompaniment.
     */
    override fun onLeaveChannel() {
        super.onLeaveChannel()
        val obtainMessage = Message.obtain()
        obtainMessage.what = PAUSE_ACCOMPANY
        handler.sendMessage(obtainMessage)
    }

    /**
     * Parameters travel in the message's data bundle, which START_EFFECT reads, including the
     * loop-count conversion.
     */
    override fun onJoinSuccess(id: Int, path: String, loopCount: Int, volume: Int, publish: Boolean) {
        super.onJoinSuccess(id, path, loopCount, volume, publish)
        val obtainMessage = Message.obtain()
        obtainMessage.what = START_EFFECT
        val data = obtainMessage.data
        data.putInt("id", id)
        data.putString("path", path)
        data.putInt("loopCount", loopCount)
        data.putInt("volume", volume)
        data.putBoolean("publish", publish)
        handler.sendMessage(obtainMessage)
    }

    /**
     * Posts PREVIEW, so open true starts the local preview and false stops it.
     */
    override fun setRecording(open: Boolean) {
        super.setRecording(open)
        Message.obtain(handler, PREVIEW).also {
            it.obj = open
        }.sendToTarget()
    }

    /**
     * Runs on the caller thread and pushes PCM straight into the external stream. It returns while
     * no stream id is recorded and skips zero sample rates or channel counts, which also guards
     * the division. Samples are taken as 16-bit: 1920 bytes in 2 channels gives 1920 / 2 / 2 = 480
     * samples.
     */
    override fun sendData(localUid: Long, byteArray: ByteArray, flag: Int) {
        val stream = externalAudioStream
        val streamId = stream?.streamId ?: -1
        if (streamId < 0) return
        val sampleRate = stream!!.sampleRate
        val channels = stream.channels
        if (sampleRate != 0 && channels != 0) {
            engine?.also {
                val source = AliRtcAudioFrame().apply {
                    this.data = byteArray
                    this.samplesPerSec = sampleRate
                    this.numChannels = channels
                    this.numSamples = byteArray.size / channels / 2
                    this.bytesPerSample = 2
                }
                it.pushExternalAudioStreamRawData(streamId, source)
            }
        }
    }

    override fun onVideoFrame(videoFrame: MicVideoFrame) {
        // 构造Agora videoFrame
        AgoraVideoFrame().also {
            it.buf = videoFrame.data
            it.format = when (videoFrame.type) {
                1 -> 11
                2 -> 1
                3 -> 3
                else -> 4
            }
            it.height = videoFrame.height
            it.stride = videoFrame.width
        }
    }

    override fun setProxyUrl(url: String) {
        super.setProxyUrl(url)
        val obtainMessage = Message.obtain()
        obtainMessage.what = REMOVE_PUBLISH_URL
        obtainMessage.obj = url
        handler.sendMessage(obtainMessage)
    }

    /**
     * The new JoinRequest is posted; RENEW_TOKEN uses only its token fields.
     */
    override fun renewToken(token: JoinRequest) {
        super.renewToken(token)
        val obtainMessage = Message.obtain()
        obtainMessage.what = RENEW_TOKEN
        obtainMessage.obj = token
        handler.sendMessage(obtainMessage)
    }

    /**
     * Posts RESUME_ACCOMPANY, which resumes the paused accompaniment.
     */
    override fun pauseAudio() {
        super.pauseAudio()
        val obtainMessage = Message.obtain()
        obtainMessage.what = RESUME_ACCOMPANY
        handler.sendMessage(obtainMessage)
    }

    /**
     * The bytes are sent over the data channel; arg1 carries the uid along.
     */
    override fun onDataReceived(uid: Int, byteArray: ByteArray) {
        super.onDataReceived(uid, byteArray)
        val obtainMessage = Message.obtain()
        obtainMessage.what = SEND_DATA
        obtainMessage.arg1 = uid
        obtainMessage.obj = byteArray
        handler.sendMessage(obtainMessage)
    }

    override fun onFlashChange(pausePlay: Boolean) {
        super.onFlashChange(pausePlay)
        Message.obtain(handler, AUDIENCE_VIDEO).also {
            it.obj = pausePlay
        }.sendToTarget()
    }

    /**
     * Handled on the handler thread, so it can race with setFrameChecker on the caller thread;
     * whichever runs last decides the consumer.
     */
    override fun setAudioFrameObserver(observer: IAudioFrameObserver?) {
        super.setAudioFrameObserver(observer)
        val obtainMessage = Message.obtain()
        obtainMessage.what = PUSH_AUDIO
        obtainMessage.obj = observer
        handler.sendMessage(obtainMessage)
    }

    /**
     * The two indices are applied as-is through toAudioProfile and toAudioScenario.
     */
    override fun setVolume(profile: Int, scenario: Int) {
        super.setVolume(profile, scenario)
        val obtainMessage = Message.obtain()
        obtainMessage.what = SET_AUDIO_PROFILE
        obtainMessage.arg1 = profile
        obtainMessage.arg2 = scenario
        handler.sendMessage(obtainMessage)
    }

    /**
     * arg1 is applied as the SDK channel profile via toChannelProfile.
     */
    override fun onNetworkQuality(profile: Int) {
        super.onNetworkQuality(profile)
        val obtainMessage = Message.obtain()
        obtainMessage.what = SET_VIDEO_CHANNEL_PROFILE
        obtainMessage.arg1 = profile
        handler.sendMessage(obtainMessage)
    }

    /**
     * The stream id is assigned later on the handler thread. Until ADD_EXTERNAL_AUDIO runs,
     * sendData still uses the earlier stream or returns.
     */
    override fun onRtcStats(sampleRate: Int, channels: Int) {
        val obtainMessage = Message.obtain()
        obtainMessage.obj = MicExternalAudioSource(true, sampleRate, channels)
        obtainMessage.what = ADD_EXTERNAL_AUDIO
        handler.sendMessage(obtainMessage)
    }

    /**
     * Sets the local playout volume of the accompaniment.
     */
    override fun onLocalRole(volume: Int) {
        super.onLocalRole(volume)
        val obtainMessage = Message.obtain()
        obtainMessage.what = ACCOMPANY_PLAYOUT_VOLUME
        obtainMessage.arg1 = volume
        handler.sendMessage(obtainMessage)
    }

    /**
     * Sets the published volume of the accompaniment.
     */
    override fun onRemoteStatus(volume: Int) {
        super.onRemoteStatus(volume)
        val obtainMessage = Message.obtain()
        obtainMessage.what = ACCOMPANY_PUBLISH_VOLUME
        obtainMessage.arg1 = volume
        handler.sendMessage(obtainMessage)
    }

    /**
     * enable true turns on ear-back monitoring.
     */
    override fun setPublishAudio(enable: Boolean) {
        super.setPublishAudio(enable)
        val obtainMessage = Message.obtain()
        obtainMessage.what = EAR_BACK
        obtainMessage.arg1 = if (enable) 1 else 0
        handler.sendMessage(obtainMessage)
    }

    /**
     * Sets the overall accompaniment volume.
     */
    override fun setClientRole(volume: Int) {
        super.setClientRole(volume)
        val obtainMessage = Message.obtain()
        obtainMessage.what = CHANGE_ACCOMPANY
        obtainMessage.arg1 = volume
        handler.sendMessage(obtainMessage)
    }

    override fun setMicPublish(publish: Boolean) {
        super.setMicPublish(publish)
        handler.obtainMessage(ENABLE_LOCAL_AUDIO).also {
            it.obj = publish
        }.sendToTarget()
    }

    /**
     * Sets the ear-back monitoring volume.
     */
    override fun setEarbackVolume(volume: Int) {
        super.setEarbackVolume(volume)
        val obtainMessage = Message.obtain()
        obtainMessage.what = EAR_BACK_VOLUME
        obtainMessage.arg1 = volume
        handler.sendMessage(obtainMessage)
    }

    override fun setFrameChecker(sink: FrameChecker?) {
        // Runs on the caller thread; the sink replaces any observer set through
        // setAudioFrameObserver.
        externalAudioSink = sink
        audioFrameObserver = null
    }

    /**
     * Sets the overall playout volume.
     */
    override fun onConnectionLost(volume: Int) {
        super.onConnectionLost(volume)
        val obtainMessage = Message.obtain()
        obtainMessage.what = PLAYOUT_VOLUME
        obtainMessage.arg1 = volume
        handler.sendMessage(obtainMessage)
    }

    override fun onMessageResult(params: String, success: Boolean) {
        super.onMessageResult(params, success)
        val obtainMessage = Message.obtain()
        obtainMessage.what = SET_PARAMETERS
        obtainMessage.obj = params
        handler.sendMessage(obtainMessage)
    }

    /**
     * Runs on the caller thread, and only an engine that already exists is affected. Called before
     * INIT_ENGINE completes, it registers nothing, and a later call is needed.
     */
    override fun setMuteSelf(enable: Boolean) {
        engine?.apply {
            if (enable) {
                registerAudioFrameObserver(rtcAudioObserver)
            } else {
                registerAudioFrameObserver(null)
            }
        }
    }

    /**
     * Posts PLAYBACK; the four values are boxed into a list that the handler size-checks.
     */
    override fun setVideoSize(sampleRate: Int, channel: Int, mode: Int, samplesPerCall: Int) {
        super.setVideoSize(sampleRate, channel, mode, samplesPerCall)
        handler.obtainMessage(PLAYBACK).also {
            it.obj = listOf(sampleRate, channel, mode, samplesPerCall)
        }.sendToTarget()
    }

    /**
     * Posts REMOVE_EXTERNAL_AUDIO, which drops the external stream and restores system audio
     * recording.
     */
    override fun setForceSubscribeNone() {
        val obtainMessage = Message.obtain()
        obtainMessage.what = REMOVE_EXTERNAL_AUDIO
        handler.sendMessage(obtainMessage)
    }

    /**
     * Posts SET_VOLUME, so the value becomes the recording volume, deferred while silenced.
     */
    override fun setRole(volume: Int) {
        super.setRole(volume)
        val obtainMessage = Message.obtain()
        obtainMessage.what = SET_VOLUME
        obtainMessage.arg1 = volume
        handler.sendMessage(obtainMessage)
    }

    /**
     * Posts CAPTURE with the same list layout as setVideoSize.
     */
    override fun setLocalVideoRect(sampleRate: Int, channel: Int, mode: Int, samplesPerCall: Int) {
        super.setLocalVideoRect(sampleRate, channel, mode, samplesPerCall)
        handler.obtainMessage(CAPTURE).also {
            it.obj = listOf(sampleRate, channel, mode, samplesPerCall)
        }.sendToTarget()
    }

    /**
     * Pending messages are dropped first, so a queued join or setting never runs, and teardown is
     * next in line.
     */
    override fun onEngineReady() {
        super.onEngineReady()
        handler.removeCallbacksAndMessages(null)
        handler.sendEmptyMessage(DESTROY_ENGINE)
    }

    /**
     * A null source is stored as-is, so the following LEAVE has nothing to stop.
     */
    override fun setVideoSource(source: IVideoSource?) {
        super.setVideoSource(source)
        val obtainMessage = Message.obtain()
        obtainMessage.what = PUSH_VIDEO
        obtainMessage.obj = source
        handler.sendMessage(obtainMessage)
    }

    /**
     * Posts SYSTEM_AUDIO_RECORD, so enable toggles system audio device recording.
     */
    override fun setLocalVideo(enable: Boolean) {
        super.setLocalVideo(enable)
        val obtainMessage = Message.obtain()
        obtainMessage.what = SYSTEM_AUDIO_RECORD
        obtainMessage.obj = enable
        handler.sendMessage(obtainMessage)
    }

    override fun setLocalCanvas(localView: VideoCanvas?) {
        super.setLocalCanvas(localView)
        val obtainMessage = Message.obtain()
        obtainMessage.what = SETUP_LOCAL_VIDEO
        obtainMessage.obj = localView
        handler.sendMessage(obtainMessage)
    }

    /**
     * Posts MUTE_LOCAL_MIC, so mute true mutes the local microphone.
     */
    override fun setRemoteAudio(mute: Boolean) {
        super.setRemoteAudio(mute)
        val obtainMessage = Message.obtain()
        obtainMessage.what = MUTE_LOCAL_MIC
        obtainMessage.obj = mute
        handler.sendMessage(obtainMessage)
    }

    override fun setStatusCallback(info: CanvasInfo?) {
        super.setStatusCallback(info)
        handler.obtainMessage(SETUP_LOCAL_VIDEO).also {
            it.obj = if (info != null) {
                VideoCanvas(
                    info.canvasView as? SurfaceView,
                    1,
                    info.uid.toInt()
                )
            } else {
                null
            }
        }.sendToTarget()
    }

    /**
     * A view that is not a SurfaceView becomes null in the canvas. The uid is narrowed with toInt,
     * which keeps the low 32 bits; for example, 5_000_000_000 becomes 705032704 before the handler
     * turns it into a string.
     */
    override fun setRemoteCanvas(view: View?, uid: Long) {
        super.setRemoteCanvas(view, uid)
        handler.obtainMessage(SETUP_REMOTE_VIDEO2).also {
            it.obj = VideoCanvas(view as? SurfaceView, 1, uid.toInt())
        }.sendToTarget()
    }

    /**
     * Posts ENABLE_SPEAKERPHONE, so true routes audio to the speakerphone.
     */
    override fun setBeautify(beautify: Boolean) {
        super.setBeautify(beautify)
        val obtainMessage = Message.obtain()
        obtainMessage.what = ENABLE_SPEAKERPHONE
        obtainMessage.arg1 = if (beautify) 1 else 0
        handler.sendMessage(obtainMessage)
    }

    /**
     * The canvas is posted unchanged; a null canvas makes SETUP_REMOTE_VIDEO return without doing
     * anything.
     */
    override fun setRemoteVideo(canvas: VideoCanvas?) {
        super.setRemoteVideo(canvas)
        val obtainMessage = Message.obtain()
        obtainMessage.what = SETUP_REMOTE_VIDEO
        obtainMessage.obj = canvas
        handler.sendMessage(obtainMessage)
    }

    /**
     * Posts ENABLE_LOCAL_VIDEO, so true unmutes the local camera track.
     */
    override fun setLowLatency(enable: Boolean) {
        super.setLowLatency(enable)
        val obtainMessage = Message.obtain()
        obtainMessage.what = ENABLE_LOCAL_VIDEO
        obtainMessage.obj = enable
        handler.sendMessage(obtainMessage)
    }

    /**
     * The notify flag goes in a bundle because arg1 and arg2 already carry the mute and
     * local-operation flags.
     */
    override fun setAudioProcessing(mute: Boolean, localOperate: Boolean, notify: Boolean) {
        super.setAudioProcessing(mute, localOperate, notify)
        val obtainMessage = Message.obtain()
        obtainMessage.what = MIC_SILENT
        obtainMessage.arg1 = if (mute) 1 else 0
        obtainMessage.arg2 = if (localOperate) 1 else 0
        val data = Bundle()
        data.putBoolean("notify", notify)
        obtainMessage.setData(data)
        handler.sendMessage(obtainMessage)
    }

    /**
     * Synchronous on the caller's thread. It returns the accompaniment's current position, or -1
     * while no engine exists.
     */
    override fun getConnectionState(): Int {
        super.getConnectionState()
        return engine?.audioAccompanyCurrentPosition ?: -1
    }

    /**
     * Only filePath reaches the handler; the other arguments go no further than super.
     */
    override fun joinWithOptions(filePath: String, volume: Boolean, load: Boolean, audioMixingLoopbackCount: Int, enabled: Boolean) {
        super.joinWithOptions(filePath, volume, load, audioMixingLoopbackCount, enabled)
        val obtainMessage = Message.obtain()
        obtainMessage.what = START_ACCOMPANY
        obtainMessage.obj = filePath
        handler.sendMessage(obtainMessage)
    }

    /**
     * Synchronous like getConnectionState: it returns the accompaniment duration, or -1 without an
     * engine.
     */
    override fun getRole(): Int {
        super.getRole()
        return engine?.audioAccompanyDuration ?: -1
    }

    override fun startLiveStream(url: String) {
        super.startLiveStream(url)
        val obtainMessage = Message.obtain()
        obtainMessage.what = ADD_PUBLISH_URL
        obtainMessage.obj = url
        handler.sendMessage(obtainMessage)
    }

    /**
     * Posts STOP_ALL_EFFECT, stopping every audio effect.
     */
    override fun stopPreview() {
        super.stopPreview()
        val obtainMessage = Message.obtain()
        obtainMessage.what = STOP_ALL_EFFECT
        handler.sendMessage(obtainMessage)
    }

    /**
     * Posts STOP_ACCOMPANY, stopping the accompaniment.
     */
    override fun clearState() {
        super.clearState()
        val obtainMessage = Message.obtain()
        obtainMessage.what = STOP_ACCOMPANY
        handler.sendMessage(obtainMessage)
    }

    /**
     * Posts STOP_EFFECT with the given id.
     */
    override fun setAudioRoute(id: Int) {
        super.setAudioRoute(id)
        val obtainMessage = Message.obtain()
        obtainMessage.what = STOP_EFFECT
        obtainMessage.arg1 = id
        handler.sendMessage(obtainMessage)
    }

    /**
     * Posts SWITCH_CAMERA, which switches between cameras.
     */
    override fun leaveChannelSilently() {
        super.leaveChannelSilently()
        handler.sendEmptyMessage(SWITCH_CAMERA)
    }

    /**
     * The RoleRequest is posted as-is; CHANGE_ROLE reads only its anchor flag.
     */
    override fun changeRole(request: RoleRequest) {
        super.changeRole(request)
        val obtainMessage = Message.obtain()
        obtainMessage.what = CHANGE_ROLE
        obtainMessage.obj = request
        handler.sendMessage(obtainMessage)
    }

    /**
     * The log entry is written on the caller's thread before posting, so it appears even if
     * onEngineReady later drops the JOIN message.
     */
    override fun join(request: JoinRequest) {
        super.join(request)
        logger.logEvent(
            "request",
            "joinHandler",
            "log",
            "rtcId=${request.channel}, uid=${request.uid}, anchor=${request.anchor}"
        )
        val obtainMessage = Message.obtain()
        obtainMessage.what = JOIN
        obtainMessage.obj = request
        handler.sendMessage(obtainMessage)
    }

    /**
     * Orientation rides in obj because arg1 and arg2 hold the dimensions.
     */
    override fun setVideoOrientation(width: Int, height: Int, orientation: ORIENTATION_MODE) {
        super.setVideoOrientation(width, height, orientation)
        val obtainMessage = Message.obtain()
        obtainMessage.what = UPDATE_VIDEO_INFO
        obtainMessage.arg1 = width
        obtainMessage.arg2 = height
        obtainMessage.obj = orientation
        handler.sendMessage(obtainMessage)
    }

    /**
     * Always returns -1 without creating anything; custom data goes through SEND_DATA's
     * data-channel message instead.
     */
    override fun createDataStream(config: DataStreamConfig): Int {
        super.createDataStream(config)
        return -1
    }

    override fun createStreamId(reliable: Boolean, ordered: Boolean): Int {
        super.createStreamId(reliable, ordered)
        return -1
    }

    /**
     * A fresh Handler on the engine looper is created on each call. Work posted through it runs on
     * the same thread as EngineHandler. Because it is a different Handler,
     * removeCallbacksAndMessages on handler does not clear it.
     */
    override fun getHandler(): Handler {
        return Handler(handlerThread.looper)
    }

    override fun setAudience(uid: Long, audience: Boolean) {
        super.setAudience(uid, audience)
    }

    /**
     * Only logs a fixed error string; none of the arguments are used.
     */
    override fun onMessageReceived(channel: String, token: String, uid: Long, anchor: Boolean, expire: Long) {
        Logger3.e("EngineWrapper", "EngineWrapper \u4e0d\u652f\u6301\u547c\u53eb\u8f6c\u79fb")
    }

}
