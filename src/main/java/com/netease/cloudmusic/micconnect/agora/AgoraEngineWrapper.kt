/*
 * Wraps an Agora RtcEngine so that almost every engine call runs on one HandlerThread. The public
 * overrides call their superclass version, pack their arguments into a Message with an EVENT_*
 * code, and post it to EngineHandler. EngineHandler then calls the matching RtcEngine method in
 * order on that thread. Engine creation is posted from the constructor and teardown from
 * onEngineReady, so calls queued in between find either no engine or a live one. A few calls touch
 * the engine directly on the caller's thread, and the audio frame observer is fed by two volatile
 * fields that can be swapped from either side.
 */
package com.netease.cloudmusic.micconnect.agora

import android.os.Bundle
import android.os.Handler
import android.os.HandlerThread
import android.os.Looper
import android.os.Message
import android.text.TextUtils
import android.util.Log
import android.view.SurfaceView
import android.view.View

import com.netease.cloudmusic.common.ApplicationWrapper
import com.netease.cloudmusic.imicconnect.meta.IEngineEvent
import com.netease.cloudmusic.imicconnect.meta.JoinRequest
import com.netease.cloudmusic.imicconnect.meta.LeaveRequest
import com.netease.cloudmusic.imicconnect.meta.RoleRequest
import com.netease.cloudmusic.micconnect.RtcLogger
import com.netease.cloudmusic.utils.AppUtils
import com.netease.cloudmusic.utils.PhoneUtils

import io.agora.rtc.Constants
import io.agora.rtc.IAudioFrameObserver
import io.agora.rtc.IRtcEngineEventHandler
import io.agora.rtc.RtcEngine
import io.agora.rtc.live.LiveTranscoding
import io.agora.rtc.mediaio.IVideoSource
import io.agora.rtc.models.DataStreamConfig
import io.agora.rtc.video.AgoraVideoFrame
import io.agora.rtc.video.VideoCanvas
import io.agora.rtc.video.VideoEncoderConfiguration

import java.io.File

import unnamed.ChannelConfig
import unnamed.AppLogger
import unnamed.CanvasInfo
import unnamed.LiveRoomType
import unnamed.MicConnectRtcHandler
import unnamed.EngineEventListener
import unnamed.EngineType
import unnamed.FrameChecker
import unnamed.MicAudioFrame
import unnamed.MicExternalAudioSource
import unnamed.MicVideoFrame
import unnamed.RtcConfig
import unnamed.Result3
import unnamed.TranscodingConfig
import unnamed.VoiceReverb

/**
 * The handler constructor parameter is the engine event sink handed to RtcEngine.create; it is not
 * stored in a property. thread must already be started, because its looper is read during init.
 * recreating adds a 500 ms wait before the engine is built.
 */
open class AgoraEngineWrapper(
        handler: IRtcEngineEventHandler,
        callback: EngineEventListener,
        channel: LiveRoomType,
        onlineState: Int,
        private val config: RtcConfig?,
        recreating: Boolean,
        engineEvent: IEngineEvent? = null,
        private val thread: HandlerThread,
        logger: RtcLogger
) : MicConnectRtcHandler(callback, channel, onlineState, logger) {

    /**
     * Only initEngine assigns this and only destroyEngine clears it, both on the handler thread;
     * outside readers see null before creation and after teardown.
     */
    var engine: RtcEngine? = null
        private set
    /**
     * Receives the engine lifecycle results: onStart, onEngineCreated, onJoin, onLeave,
     * onRoleChanged and onStateUpdate.
     */
    private val callback: EngineEventListener

    /**
     * These hold -1 when config or its field is null; initEngine reads -1 as "use the built-in
     * default".
     */
    private val audioProfile: Int
    private val audioScenario: Int

    /**
     * The last volume requested through EVENT_RECORDING_VOLUME. It is kept while muted so that
     * unmuting or becoming anchor can restore it. It starts at 100.
     */
    private var recordingVolume = 100
    /**
     * Written only by EVENT_MIX_MUTE. While true, EVENT_RECORDING_VOLUME only stores the new
     * volume and does not apply it.
     */
    private var muted = false
    /**
     * The mix layout built by EVENT_PUBLISH_MIX_STREAM. EVENT_KICK_MIX_TRANSCODING edits it and
     * resubmits it; until it is set, that event does nothing.
     */
    private var transcoding: LiveTranscoding? = null
    /**
     * Set by EVENT_PUBLISH_URL and cleared by EVENT_REMOVE_URL. It gates EVENT_PUBLISH_MIX_STREAM,
     * and destroyEngine unpublishes it if it is still set.
     */
    private var publishUrl: String? = null

    /**
     * Volatile because the audio callbacks read it while setAudioFrameObserver (via the handler)
     * and setFrameChecker (on the caller's thread) write it. At most one of this and audioSink is
     * non-null after either setter runs.
     */
    @Volatile
    private var externalObserver: IAudioFrameObserver? = null

    /**
     * The fallback consumer for raw audio frames, used only while externalObserver is null.
     */
    @Volatile
    private var audioSink: FrameChecker? = null

    /**
     * Registered with the engine by initEngine, on join and by setMuteSelf(true). It forwards
     * record and playback frames to whichever consumer is currently set. When neither consumer is
     * set, both callbacks return true.
     */
    private val audioObserver = object : IAudioFrameObserver {
        override fun onRecordFrame(samples: ByteArray?, numOfSamples: Int, bytesPerSample: Int, channels: Int, samplesPerSec: Int): Boolean {
            // The null check and the call read the volatile field separately. If the observer is
            // cleared in between, the safe call yields null and the elvis returns true. The
            // checker path wraps the raw buffer in a MicAudioFrame with an empty id and zero
            // placeholders.
            return (if (externalObserver != null)
                externalObserver?.onRecordFrame(samples, numOfSamples, bytesPerSample, channels, samplesPerSec)
            else
                audioSink?.shouldDrop(MicAudioFrame("", 0, 0, numOfSamples, bytesPerSample, channels, samplesPerSec, samples, 0))) ?: true
        }

        // Mirrors onRecordFrame, but the checker path asks accepts instead of shouldDrop. With no
        // consumer set, the result is true.
        override fun onPlaybackFrame(samples: ByteArray?, numOfSamples: Int, bytesPerSample: Int, channels: Int, samplesPerSec: Int): Boolean {
            return (if (externalObserver != null)
                externalObserver?.onPlaybackFrame(samples, numOfSamples, bytesPerSample, channels, samplesPerSec)
            else
                audioSink?.accepts(MicAudioFrame("", 0, 0, numOfSamples, bytesPerSample, channels, samplesPerSec, samples, 0))) ?: true
        }

        // Agora 3.4 also offers the frames before and after mixing; they are not wanted here.
        override fun onPlaybackFrameBeforeMixing(samples: ByteArray?, numOfSamples: Int, bytesPerSample: Int, channels: Int, samplesPerSec: Int, uid: Int): Boolean = false

        override fun onMixedFrame(samples: ByteArray?, numOfSamples: Int, bytesPerSample: Int, channels: Int, samplesPerSec: Int): Boolean = false

        override fun isMultipleChannelFrameWanted(): Boolean = false

        override fun onPlaybackFrameBeforeMixingEx(samples: ByteArray?, numOfSamples: Int, bytesPerSample: Int, channels: Int, samplesPerSec: Int, uid: Int, channelId: String?): Boolean = false
    }

    /**
     * Bound to the caller-supplied thread's looper. Every EVENT_* message is handled on it one at
     * a time, in posting order.
     */
    private val handler: EngineHandler

    init {
        this.callback = callback
        // For example, a config with profile 3 and a null scenario gives audioProfile 3 and
        // audioScenario -1. The engine then gets profile 3 and the GAME_STREAMING default.
        audioProfile = config?.profile ?: -1
        audioScenario = config?.scenario ?: -1
        this.handler = EngineHandler(thread.looper)
        val msg = Message.obtain()
        msg.what = EVENT_INIT_ENGINE
        // Inside init the constructor parameter handler shadows the property, so msg.obj carries
        // the IRtcEngineEventHandler, which EVENT_INIT_ENGINE casts back. this.handler, the
        // EngineHandler, is the target.
        msg.obj = handler
        msg.arg1 = if (recreating) 1 else 0
        this.handler.sendMessage(msg)

        logger.logEvent("init", "agora")
    }

    /**
     * Dispatches on msg.what. Most branches skip or null-safe their engine call, so messages
     * handled before creation or after teardown are dropped without error. The exceptions are
     * EVENT_MIX_MUTE and EVENT_RECORDING_VOLUME, which still update their state fields.
     */
    protected inner class EngineHandler(looper: Looper) : Handler(looper) {

        override fun handleMessage(msg: Message) {
            when (msg.what) {
                EVENT_INIT_ENGINE -> {
                    // give the previous engine time to be released when recreating
                    if (msg.arg1 == 1) {
                        try {
                            // The sleep blocks this looper, so every message posted right after
                            // construction also waits the full 500 ms.
                            Thread.sleep(500)
                        } catch (e: InterruptedException) {
                            e.printStackTrace()
                        }
                    }
                    // initEngine catches every Throwable and reports it, so a failed creation does
                    // not stop this thread.
                    initEngine(msg.obj as IRtcEngineEventHandler)
                }

                EVENT_DESTROY_ENGINE -> destroyEngine()

                EVENT_JOIN -> {
                    val req = msg.obj as JoinRequest
                    // With no engine, the request is dropped silently and callback.onJoin is never
                    // called.
                    if (engine != null) {
                        // The observer is registered again here because EVENT_LEAVE and
                        // setMuteSelf(false) unregister it.
                        engine!!.registerAudioFrameObserver(audioObserver)
                        engine!!.setClientRole(if (req.anchor) IRtcEngineEventHandler.ClientRole.CLIENT_ROLE_BROADCASTER else IRtcEngineEventHandler.ClientRole.CLIENT_ROLE_AUDIENCE)
                        // The Long uid is narrowed with toInt, so values outside the Int range
                        // wrap. The empty string is passed as the optional-info argument.
                        val ret = engine?.joinChannel(req.token, req.channelId, "", req.uid.toInt())
                        // The token is logged only as "***" when present, or as empty when absent.
                        logger.logEvent("request", "joinInner", "log", "token=" + (if (TextUtils.isEmpty(req.token)) "" else "***") + ", rtcId=" + req.channelId +
                                ", uid=" + req.uid.toInt() + ", anchor=" + req.anchor + ", ret=" + ret)
                        // engine is non-null in this branch, so the fallback to 0 only matters if
                        // the engine reference changes between calls.
                        callback.onJoin(req, ret ?: 0)
                    }
                }

                EVENT_LEAVE -> {
                    if (engine != null) {
                        val request = msg.obj as? LeaveRequest
                        // Unregistering before leaveChannel stops frame callbacks for the channel
                        // being left. msg.obj may be absent; the safe cast then passes null to
                        // onLeave.
                        engine!!.registerAudioFrameObserver(null)
                        val ret = engine!!.leaveChannel()
                        logger.logEvent("request", "leaveInner", "log", "ret=$ret")
                        callback.onLeave(request, ret)
                    }
                }
                EVENT_RENEW_TOKEN -> if (engine != null) {
                    engine!!.renewToken(msg.obj as String)
                }

                EVENT_CHANGE_ROLE -> {
                    val reqRole = msg.obj as RoleRequest
                    val token = reqRole.token
                    if (engine != null) {
                        // The token is renewed before the role change, so the broadcaster role is
                        // requested with the fresh token. An empty or null token skips the
                        // renewal.
                        if (!TextUtils.isEmpty(token)) engine!!.renewToken(token)
                        val anchor = reqRole.anchor
                        val error = engine!!.setClientRole(if (anchor) IRtcEngineEventHandler.ClientRole.CLIENT_ROLE_BROADCASTER else IRtcEngineEventHandler.ClientRole.CLIENT_ROLE_AUDIENCE)
                        logger.logEvent("request", "roleInner", "log", "anchor=$anchor, error=$error")
                        callback.onRoleChanged(reqRole, error)
                        // Promotion to anchor also unmutes the local stream and reapplies
                        // recordingVolume. The mute result goes out as Result3(ret, false, false,
                        // false).
                        if (anchor) {
                            val ret = engine!!.muteLocalAudioStream(false)
                            engine?.adjustRecordingSignalVolume(recordingVolume)
                            val event = Result3(ret, false, false, false)
                            callback.onStateUpdate(event)
                        }
                    }
                }

                EVENT_MUTE_REMOTE -> if (engine != null) {
                    // arg1 is the remote uid and arg2 is 1 to mute.
                    engine!!.muteRemoteAudioStream(msg.arg1, msg.arg2 == 1)
                }

                EVENT_MIX_MUTE -> {
                    muted = msg.arg1 == 1
                    // Muting sets the recording signal to 0 rather than muting the stream, so
                    // unmuting can restore recordingVolume; with no engine, ret is null.
                    val ret = if (muted) engine?.adjustRecordingSignalVolume(0) else engine?.adjustRecordingSignalVolume(recordingVolume)
                    // Senders that attach no bundle value get notify = true. arg2 carries the
                    // isPallal flag straight into the Result3.
                    val notify = msg.data.getBoolean("notify", true)
                    val isPallal = msg.arg2 == 1
                    callback.onStateUpdate(Result3(0, muted, isPallal, notify))
                    // The success flag is ret == 0, so a missing engine reports failure.
                    reportRecordVolume(muted, "agora", ret == 0)
                }

                EVENT_EAR_MONITOR -> if (engine != null) {
                    engine!!.enableInEarMonitoring(msg.arg1 == 1)
                }

                EVENT_RECORDING_VOLUME -> {
                    // For example, with muted true a request for 80 only stores 80. A later unmute
                    // through EVENT_MIX_MUTE then applies 80.
                    if (!muted) {
                        val ret = engine?.adjustRecordingSignalVolume(msg.arg1)
                        reportRecordVolume(msg.arg1 == 0, "agora", ret == 0)
                    }
                    recordingVolume = msg.arg1
                }

                EVENT_REMOTE_AUDIO -> if (engine != null) {
                    engine!!.muteAllRemoteAudioStreams(msg.arg1 == 1)
                }

                EVENT_MIX_START -> {
                    // With no engine the start is skipped. Otherwise the file plays with loopback
                    // and replace both off and a cycle count of 1.
                    val path = msg.obj as? String
                    engine?.startAudioMixing(path, false, false, 1)
                }

                EVENT_MIX_STOP -> if (engine != null) {
                    engine!!.stopAudioMixing()
                }

                EVENT_MIX_PAUSE -> if (engine != null) {
                    engine!!.pauseAudioMixing()
                }

                EVENT_MIX_RESUME -> if (engine != null) {
                    engine!!.resumeAudioMixing()
                }

                EVENT_MIX_VOLUME -> if (engine != null) {
                    engine!!.adjustAudioMixingVolume(msg.arg1)
                }

                EVENT_ENABLE_VIDEO -> {
                    val enable = msg.obj as Boolean
                    // The result is null when there is no engine, and it is only logged.
                    val error = if (enable) engine?.enableVideo() else engine?.disableVideo()
                    Log.d("AgoraEngineWrapper", "enableVideo, enable=$enable, err=$error")
                }

                EVENT_VIDEO_SOURCE -> {
                    val source = msg.obj as? IVideoSource
                    val error = engine?.setVideoSource(source)
                    Log.d("AgoraEngineWrapper", "setVideoSource, source=$source, err=$error")
                }

                EVENT_AUDIO_FRAME_OBSERVER -> {
                    val observer = msg.obj as? IAudioFrameObserver
                    // Clearing audioSink first makes the observer take precedence from now on,
                    // even when the new observer is null. A null observer leaves both consumers
                    // empty, so the frame callbacks return true.
                    audioSink = null
                    externalObserver = observer
                }

                EVENT_REMOTE_VIDEO -> {
                    val canvas = msg.obj as? VideoCanvas
                    // Takes the canvas as built by the sender, unlike EVENT_REMOTE_CANVAS, which
                    // logs the view and uid as well.
                    AppLogger.log("AgoraEngineWrapper", "setupRemoteVideo, err=" + engine?.setupRemoteVideo(canvas))
                }

                EVENT_VIDEO_ORIENTATION_MODE -> {
                    val width = msg.arg1
                    val height = msg.arg2
                    // The local copy lets the null check smart-cast for the engine calls below.
                    val engine = this@AgoraEngineWrapper.engine
                    val error = if (engine != null) {
                        val dimensions = VideoEncoderConfiguration.VideoDimensions(width, height)
                        val rate = VideoEncoderConfiguration.FRAME_RATE.FRAME_RATE_FPS_24
                        val mode = msg.obj as VideoEncoderConfiguration.ORIENTATION_MODE
                        // The frame rate is fixed at 24 fps and the bitrate at 500; only the size
                        // and orientation come from the message.
                        engine.setVideoEncoderConfiguration(VideoEncoderConfiguration(dimensions, rate, 500, mode))
                    } else {
                        null
                    }
                    Log.d("AgoraEngineWrapper", "updateVideoInfo, w=$width, h=$height, err=$error")
                }

                EVENT_VOICE_REVERB -> {
                    val reverb = msg.obj as? VoiceReverb
                    Log.d("AgoraEngineWrapper", "setLocalVoiceReverb, reverb=$reverb")
                    // Before applying a reverb, the pitch goes back to 1.0 and equalization bands
                    // 0 to 9 back to gain 0. Reverb keys 0 to 4 then take the five VoiceReverb
                    // fields in order. A null reverb changes nothing.
                    if (reverb != null) {
                        engine?.setLocalVoicePitch(1.0)
                        engine?.setLocalVoiceEqualization(0, 0)
                        engine?.setLocalVoiceEqualization(1, 0)
                        engine?.setLocalVoiceEqualization(2, 0)
                        engine?.setLocalVoiceEqualization(3, 0)
                        engine?.setLocalVoiceEqualization(4, 0)
                        engine?.setLocalVoiceEqualization(5, 0)
                        engine?.setLocalVoiceEqualization(6, 0)
                        engine?.setLocalVoiceEqualization(7, 0)
                        engine?.setLocalVoiceEqualization(8, 0)
                        engine?.setLocalVoiceEqualization(9, 0)
                        engine?.setLocalVoiceReverb(0, reverb.dryLevel)
                        engine?.setLocalVoiceReverb(1, reverb.wetLevel)
                        engine?.setLocalVoiceReverb(2, reverb.roomSize)
                        engine?.setLocalVoiceReverb(3, reverb.wetDelay)
                        engine?.setLocalVoiceReverb(4, reverb.strength)
                    }
                }

                EVENT_KICK_MIX_TRANSCODING -> {
                    // Acts only on the layout stored by EVENT_PUBLISH_MIX_STREAM. arg1 == 1 adds
                    // the uid in msg.obj (a Long, narrowed to Int), and anything else removes it;
                    // the whole layout is then resubmitted.
                    val transcoding = this@AgoraEngineWrapper.transcoding
                    if (transcoding != null) {
                        val enable = msg.arg1 == 1
                        val uid = (msg.obj as Long).toInt()
                        if (enable) {
                            val user = LiveTranscoding.TranscodingUser()
                            user.uid = uid
                            // Added users get a 16 x 16 region.
                            user.width = 16
                            user.height = 16
                            transcoding.addUser(user)
                        } else {
                            transcoding.removeUser(uid)
                        }
                        engine?.setLiveTranscoding(transcoding)
                    }
                }

                EVENT_PUBLISH_MIX_STREAM -> {
                    // Runs only after EVENT_PUBLISH_URL has stored a non-empty URL. The layout
                    // starts with a single user, the uid in msg.obj, and is published to that URL.
                    if (!TextUtils.isEmpty(publishUrl)) {
                        val liveTranscoding = LiveTranscoding()
                        liveTranscoding.width = 0
                        liveTranscoding.height = 0
                        liveTranscoding.videoBitrate = 1
                        liveTranscoding.audioChannels = 2
                        val user = LiveTranscoding.TranscodingUser()
                        user.uid = (msg.obj as Long).toInt()
                        user.width = 16
                        user.height = 16
                        liveTranscoding.addUser(user)
                        engine?.setLiveTranscoding(liveTranscoding)
                        engine?.addPublishStreamUrl(publishUrl, true)
                        // Saved so that later kicks edit this layout instead of a fresh one.
                        transcoding = liveTranscoding
                    }
                }

                EVENT_MIX_PLAYBACK -> if (engine != null) {
                    engine!!.adjustAudioMixingPlayoutVolume(msg.arg1)
                }

                EVENT_MIX_PUBLISH -> if (engine != null) {
                    engine!!.adjustAudioMixingPublishVolume(msg.arg1)
                }

                EVENT_EAR_VOLUME -> if (engine != null) {
                    engine!!.setInEarMonitoringVolume(msg.arg1)
                }

                EVENT_PLAYBACK_VOLUME -> if (engine != null) {
                    engine!!.adjustPlaybackSignalVolume(msg.arg1)
                }

                EVENT_LOCAL_CANVAS -> {
                    val video = msg.obj as? VideoCanvas
                    val errCode = engine?.setupLocalVideo(video)
                    Log.d("AgoraEngineWrapper", "setupLocalVideo, err=$errCode. video = $video")
                }

                EVENT_MUTE_LOCAL_VIDEO -> if (engine != null) {
                    engine!!.muteLocalVideoStream(msg.obj as Boolean)
                }

                EVENT_MUTE_REMOTE_VIDEO -> {
                    // The payload is built by onUserStateChanged as Pair(Int uid, Boolean mute),
                    // and these casts rely on that shape.
                    val info = msg.obj as Pair<*, *>
                    if (engine != null) {
                        engine!!.muteRemoteVideoStream(info.first as Int, info.second as Boolean)
                    }
                }

                EVENT_SWITCH_CAMERA -> if (engine != null) {
                    engine!!.switchCamera()
                }

                EVENT_MIX_TRANSCODING -> {
                    val transcoding = msg.obj as? TranscodingConfig
                    if (transcoding != null) {
                        // TranscodingConfig is converted to a LiveTranscoding first. Each
                        // resulting uid is logged, and the URL is published only when it is
                        // non-empty. A null or wrong-typed payload is ignored.
                        val t = transcoding.toLiveTranscoding()
                        engine?.setLiveTranscoding(t)
                        for (i in 0 until t.users.size) {
                            AppLogger.log("EnginePlayer", "AddTranscoding2. uid = " + t.users[i].uid)
                        }
                        if (!TextUtils.isEmpty(transcoding.url)) engine?.addPublishStreamUrl(transcoding.url, true)
                    }
                }

                EVENT_PUBLISH_URL -> {
                    // The URL is stored before the engine check, so it is remembered even when
                    // there is no engine yet. It still gates EVENT_PUBLISH_MIX_STREAM and is
                    // removed by destroyEngine.
                    publishUrl = msg.obj as String
                    val ret = if (engine != null) engine!!.addPublishStreamUrl(msg.obj as String, true) else null
                    AppLogger.log("AgoraEngineWrapper", "addPublishStreamUrl. url = " + msg.obj + ". err=" + ret)
                }

                EVENT_REMOVE_URL -> {
                    val errCode = if (engine != null) engine!!.removePublishStreamUrl(msg.obj as String) else null
                    // Cleared even when removal could not run because there was no engine.
                    publishUrl = null
                    AppLogger.log("AgoraEngineWrapper", "removePublishStreamUrl. url = " + msg.obj + ". err=" + errCode)
                }

                EVENT_CAMERA_PREVIEW -> {
                    val enable = msg.obj as Boolean
                    // true starts the local preview and false stops it.
                    val error = if (enable) engine?.startPreview() else engine?.stopPreview()
                    AppLogger.log("AgoraEngineWrapper", "preview. open = " + msg.obj + ". err=" + error)
                }

                EVENT_VIDEO_ENCODER_CONFIG -> {
                    val configuration = msg.obj as VideoEncoderConfiguration
                    val error = engine?.setVideoEncoderConfiguration(configuration)
                    Log.d("AgoraEngineWrapper", "UpdateVideoInfoByObj, w=" + configuration.dimensions.width + ", h=\$" +
                            configuration.dimensions.height + ", err=" + error)
                }

                EVENT_AUDIO_PROCESSING -> {
                    // enabled turns echo cancellation and gain control off and noise suppression on
                    val enable = (msg.obj as? Boolean) ?: false
                    engine?.setParameters("{\"che.audio.enable.aec\": " + !enable + "}")
                    engine?.setParameters("{\"che.audio.enable.agc\": " + !enable + "}")
                    engine?.setParameters("{\"che.audio.enable.ns\": " + enable + "}")
                }

                EVENT_RECORDING_AUDIO_PARAM -> {
                    // The list order is sample rate, channel count, mode, samples per call, as
                    // built by setLocalVideoRect; any other length is ignored.
                    val params = msg.obj as List<Int>
                    if (params.size == 4) {
                        engine?.setRecordingAudioFrameParameters(params[0], params[1], params[2], params[3])
                    }
                }

                EVENT_PLAYBACK_AUDIO_PARAM -> {
                    val params = msg.obj as List<Int>
                    if (params.size == 4) {
                        engine?.setPlaybackAudioFrameParameters(params[0], params[1], params[2], params[3])
                    }
                }

                EVENT_SET_PARAMETERS -> {
                    val params = msg.obj
                    // Only String payloads are forwarded to setParameters.
                    if (params is String) {
                        engine?.setParameters(params)
                    }
                }

                EVENT_MUTE_LOCAL_AUDIO -> if (engine != null) {
                    engine!!.muteLocalAudioStream(msg.obj as Boolean)
                }

                EVENT_MUTE_REMOTE_UID -> if (engine != null) {
                    // msg.obj is a Long uid narrowed to Int; arg1 == 1 mutes.
                    engine!!.muteRemoteAudioStream((msg.obj as Long).toInt(), msg.arg1 == 1)
                }

                EVENT_DEBUG_RECORDING -> {
                    // The two parameter strings start and stop the engine's debug recording.
                    if (msg.obj as Boolean) {
                        engine?.setParameters("{\"che.audio.start_debug_recording\":\"NoName\"}")
                    } else {
                        engine?.setParameters("{\"che.audio.stop_debug_recording\":\"NoName\"}")
                    }
                }

                EVENT_EXTERNAL_AUDIO -> {
                    val source = msg.obj as MicExternalAudioSource
                    // Audio is disabled around the source switch and re-enabled afterwards, so the
                    // new sample rate and channel count take effect on restart.
                    engine?.disableAudio()
                    engine?.setExternalAudioSource(true, source.sampleRate, source.channels)
                    engine?.enableAudio()
                }

                EVENT_SEND_STREAM_MESSAGE -> if (engine != null) {
                    // arg1 is a stream id from createStreamId or createDataStream. The byte array
                    // is sent as-is.
                    engine!!.sendStreamMessage(msg.arg1, msg.obj as ByteArray)
                }

                EVENT_CHANNEL_PROFILE -> {
                    val profile = msg.arg1
                    engine?.setChannelProfile(profile)
                    Log.d("AgoraEngineWrapper", "setVideoChannelProfile, videoProfile: $profile")
                }

                EVENT_ENABLE_AUDIO -> {
                    val enable = msg.obj as Boolean
                    val error = if (enable) engine?.enableAudio() else engine?.disableAudio()
                    Log.d("AgoraEngineWrapper", "enableVideo, enable=$enable, err=$error")
                }

                EVENT_DISABLE_EXTERNAL_AUDIO -> {
                    // The same disable, switch, enable order as EVENT_EXTERNAL_AUDIO, going back
                    // to the internal source with zero rate and channels.
                    engine?.disableAudio()
                    engine?.setExternalAudioSource(false, 0, 0)
                    engine?.enableAudio()
                }

                EVENT_ENABLE_LOCAL_AUDIO -> {
                    val enable = msg.obj as Boolean
                    engine?.enableLocalAudio(enable)
                    Log.d("AgoraEngineWrapper", "enableLocalAudio, enable=$enable")
                }

                EVENT_REMOTE_CANVAS -> {
                    val videoCanvas = msg.obj as? VideoCanvas
                    val error = engine?.setupRemoteVideo(videoCanvas)
                    AppLogger.log("AgoraEngineWrapper", "setupRemoteVideo2, view=" + videoCanvas?.view + ", uid=" + videoCanvas?.uid + " err=" + error)
                }

                EVENT_SPEAKERPHONE -> {
                    val enabled = msg.arg1 == 1
                    engine?.setEnableSpeakerphone(enabled)
                    Log.d("EnginePlayer", "setEnableSpeakerphone, open=" + enabled)
                }

                EVENT_AUDIO_PROFILE -> {
                    engine?.setAudioProfile(msg.arg1, msg.arg2)
                }

                EVENT_PLAY_EFFECT -> {
                    val data = msg.data
                    // onJoinSuccess sets id, path, loopCount, volume and publish only, so pitch
                    // 1.0, pan 0.0 and startPos 0 come from these defaults. The integer volume is
                    // passed as a Double.
                    engine?.audioEffectManager?.playEffect(data.getInt("id"), data.getString("path"), data.getInt("loopCount", 0), data.getDouble("pitch", 1.0), data.getDouble("pan", 0.0), data.getInt("volume", 100).toDouble(), data.getBoolean("publish", true), data.getInt("startPos", 0))
                }

                EVENT_STOP_EFFECT -> {
                    engine?.audioEffectManager?.stopEffect(msg.arg1)
                }

                EVENT_STOP_ALL_EFFECTS -> {
                    engine?.audioEffectManager?.stopAllEffects()
                }
            }
        }
    }

    /**
     * Runs once per wrapper on the handler thread. callback.onStart is called first. The engine is
     * then created and configured, and onEngineCreated reports either the engine or the caught
     * Throwable with null.
     */
    private fun initEngine(handler: IRtcEngineEventHandler) {
        logger.logEvent("init", "agora engine")
        callback.onStart()

        try {
            // isTestEnvironment is negated, so the second argument is true in exactly the cases it
            // returns false.
            val appId = ChannelConfig.getAppId(channel, !isTestEnvironment())
            Log.d("AgoraEngineWrapper", "Appid = $appId")
            logger.logEvent("appId", appId.toString())
            engine = RtcEngine.create(ApplicationWrapper.getInstance(), appId, handler)

            if (engine != null) {
                engine!!.setParameters("{\"rtc.log_filter\": 65535}")
                engine!!.setLogFilter(15)
                if (!TextUtils.isEmpty(config?.logPath)) {
                    // For example, a logPath of /sdcard/log gives /sdcard/log/agora/agora.log. A
                    // null or empty path keeps the engine's own log location.
                    engine!!.setLogFile(config?.logPath + File.separator + "agora/agora.log")
                }
                engine!!.setParameters("{\"che.audio.specify.codec\":\"HEAAC_2ch\"}")
                // The extra parameters go only to funClub rooms, and only when
                // PhoneUtils.isARMSimulatedByX86 returns false.
                if (channel == LiveRoomType.funClub && !PhoneUtils.isARMSimulatedByX86()) {
                    engine!!.setParameters("{\"che.audio.hardwareMp3\":true}")
                    engine!!.setParameters("{\"che.android_simulator\":false}")
                }
                // Every new engine starts in live-broadcasting mode as audience. EVENT_JOIN and
                // EVENT_CHANGE_ROLE switch it to broadcaster when needed.
                engine!!.setChannelProfile(Constants.CHANNEL_PROFILE_LIVE_BROADCASTING)
                engine!!.setClientRole(IRtcEngineEventHandler.ClientRole.CLIENT_ROLE_AUDIENCE)
                // Both raw frame streams are 48000 Hz, mono, read-write, with 960 samples per
                // callback, so each callback to audioObserver carries 20 ms of audio.
                engine!!.setRecordingAudioFrameParameters(48000, 1, Constants.RAW_AUDIO_FRAME_OP_MODE_READ_WRITE, 960)
                engine!!.setPlaybackAudioFrameParameters(48000, 1, Constants.RAW_AUDIO_FRAME_OP_MODE_READ_WRITE, 960)
                // Values above -1 come from RtcConfig; otherwise the enum ordinals are used.
                engine!!.setAudioProfile(
                        if (audioProfile > -1) audioProfile else Constants.AudioProfile.MUSIC_HIGH_QUALITY_STEREO.ordinal,
                        if (audioScenario > -1) audioScenario else Constants.AudioScenario.GAME_STREAMING.ordinal
                )
                // Volume reports come every 300 ms with smoothing 3, and voice activity detection
                // is off.
                engine!!.enableAudioVolumeIndication(300, 3, false)
                engine!!.registerAudioFrameObserver(audioObserver)
            }
            // Reached even if create returned null, in which case onEngineCreated receives null
            // without an exception.
            callback.onEngineCreated(engine)
        } catch (e: Throwable) {
            e.printStackTrace()
            callback.onEngineCreated(null, e)
        }

        logger.logEvent("init", "agora engine end")
    }

    /**
     * Unpublishes any stored URL, unregisters the observer, leaves the channel and destroys the
     * engine singleton. It then clears engine and drops every message still queued, so
     * later-posted events see no engine.
     */
    private fun destroyEngine() {
        logger.logEvent("destroy", "agora")
        if (!TextUtils.isEmpty(publishUrl)) {
            engine?.removePublishStreamUrl(publishUrl)
        }
        engine?.registerAudioFrameObserver(null)
        engine?.leaveChannel()
        RtcEngine.destroy()
        engine = null
        handler.removeCallbacksAndMessages(null)
        logger.logEvent("destroy", "agora end")
    }

    /**
     * Pending work is discarded before the destroy request is posted, so destroy is the next
     * message handled.
     */
    override fun onEngineReady() {
        super.onEngineReady()
        handler.removeCallbacksAndMessages(null)
        handler.sendEmptyMessage(EVENT_DESTROY_ENGINE)
    }

    override fun getHandler(): Handler = handler

    /**
     * The request is logged here with the token masked, then posted; the engine call and
     * callback.onJoin happen later on the handler thread.
     */
    override fun join(request: JoinRequest) {
        super.join(request)
        logger.logEvent("request", "joinHandler", "log", "token=${if (TextUtils.isEmpty(request.token)) "" else "***"}, rtcId=${request.channel}, uid=${request.uid}, anchor=${request.anchor}")
        val msg = Message.obtain()
        msg.what = EVENT_JOIN
        msg.obj = request
        handler.sendMessage(msg)
    }

    /**
     * Posts EVENT_LEAVE with the request, which callback.onLeave receives after leaveChannel.
     */
    override fun onLeave(req: LeaveRequest) {
        super.onLeave(req)
        handler.obtainMessage(EVENT_LEAVE).run {
            obj = req
            sendToTarget()
        }
    }

    override fun setAudience(uid: Long, mute: Boolean) {
        super.setAudience(uid, mute)
    }

    /**
     * Posts EVENT_MUTE_REMOTE_VIDEO with the uid narrowed to Int and paired with the mute flag.
     */
    override fun onUserStateChanged(uid: Long, mute: Boolean) {
        super.onUserStateChanged(uid, mute)
        val msg = Message.obtain()
        msg.what = EVENT_MUTE_REMOTE_VIDEO
        msg.obj = Pair(uid.toInt(), mute)
        handler.sendMessage(msg)
    }

    /**
     * Only the token travels in the message; renewal is skipped when no engine exists.
     */
    override fun renewToken(request: JoinRequest) {
        super.renewToken(request)
        val msg = Message.obtain()
        msg.what = EVENT_RENEW_TOKEN
        msg.obj = request.token
        handler.sendMessage(msg)
    }

    /**
     * Posts EVENT_CHANGE_ROLE.
     */
    override fun changeRole(request: RoleRequest) {
        super.changeRole(request)
        val msg = Message.obtain()
        msg.what = EVENT_CHANGE_ROLE
        msg.obj = request
        handler.sendMessage(msg)
    }

    /**
     * volume is posted as EVENT_RECORDING_VOLUME and so sets the recording signal volume.
     */
    override fun setRole(volume: Int) {
        super.setRole(volume)
        val msg = Message.obtain()
        msg.what = EVENT_RECORDING_VOLUME
        msg.arg1 = volume
        handler.sendMessage(msg)
    }

    /**
     * Runs on the caller's thread without queueing: true registers audioObserver and false
     * unregisters it.
     */
    override fun setMuteSelf(enable: Boolean) {
        super.setMuteSelf(enable)
        if (enable) {
            engine?.registerAudioFrameObserver(audioObserver)
        } else {
            engine?.registerAudioFrameObserver(null)
        }
    }

    /**
     * arg1 carries mute, arg2 carries isPallal and the bundle carries notify, all read by
     * EVENT_MIX_MUTE.
     */
    override fun setAudioProcessing(mute: Boolean, isPallal: Boolean, notify: Boolean) {
        super.setAudioProcessing(mute, isPallal, notify)
        val msg = Message.obtain()
        msg.what = EVENT_MIX_MUTE
        msg.arg1 = (if (mute) 1 else 0)
        msg.arg2 = (if (isPallal) 1 else 0)
        msg.data = Bundle().apply { putBoolean("notify", notify) }
        handler.sendMessage(msg)
    }

    /**
     * Posts EVENT_MUTE_REMOTE_UID; the Long uid is narrowed in the handler.
     */
    override fun setUserMuted(uid: Long, mute: Boolean) {
        super.setUserMuted(uid, mute)
        handler.obtainMessage(EVENT_MUTE_REMOTE_UID).run {
            obj = uid
            arg1 = (if (mute) 1 else 0)
            sendToTarget()
        }
    }

    /**
     * mute true posts arg1 = 1, which mutes every remote audio stream.
     */
    override fun setAudioEnabled(mute: Boolean) {
        super.setAudioEnabled(mute)
        val msg = Message.obtain()
        msg.what = EVENT_REMOTE_AUDIO
        msg.arg1 = if (mute) 1 else 0
        handler.sendMessage(msg)
    }

    /**
     * Posts EVENT_MUTE_LOCAL_AUDIO, so mute toggles the local audio stream.
     */
    override fun setVideoEnabled(mute: Boolean) {
        super.setVideoEnabled(mute)
        handler.obtainMessage(EVENT_MUTE_LOCAL_AUDIO).run {
            obj = mute
            sendToTarget()
        }
    }

    /**
     * Posts EVENT_MUTE_LOCAL_VIDEO, so mute toggles the local video stream.
     */
    override fun setMicMuted(mute: Boolean) {
        super.setMicMuted(mute)
        val msg = Message.obtain()
        msg.what = EVENT_MUTE_LOCAL_VIDEO
        msg.obj = mute
        handler.sendMessage(msg)
    }

    /**
     * Posts EVENT_EAR_MONITOR, so enable turns in-ear monitoring on or off.
     */
    override fun setPublishAudio(enable: Boolean) {
        super.setPublishAudio(enable)
        val msg = Message.obtain()
        msg.what = EVENT_EAR_MONITOR
        msg.arg1 = if (enable) 1 else 0
        handler.sendMessage(msg)
    }

    /**
     * The swap goes through the queue, whereas setFrameChecker swaps at once. Whichever runs last
     * decides which consumer audioObserver feeds.
     */
    override fun setAudioFrameObserver(callback: IAudioFrameObserver?) {
        super.setAudioFrameObserver(callback)
        val msg = Message.obtain()
        msg.what = EVENT_AUDIO_FRAME_OBSERVER
        msg.obj = callback
        handler.sendMessage(msg)
    }

    /**
     * Runs on the caller's thread and takes effect for the next frame callback. It clears any
     * external observer, so the checker becomes the active consumer.
     */
    override fun setFrameChecker(audioFrameSink: FrameChecker?) {
        audioSink = audioFrameSink
        externalObserver = null
    }

    /**
     * Posts EVENT_AUDIO_PROFILE with profile in arg1 and scenario in arg2.
     */
    override fun setVolume(profile: Int, scenario: Int) {
        super.setVolume(profile, scenario)
        val msg = Message.obtain()
        msg.what = EVENT_AUDIO_PROFILE
        msg.arg1 = profile
        msg.arg2 = scenario
        handler.sendMessage(msg)
    }

    /**
     * Posts EVENT_MIX_VOLUME, so volume sets the overall audio mixing volume.
     */
    override fun setClientRole(volume: Int) {
        super.setClientRole(volume)
        val msg = Message.obtain()
        msg.what = EVENT_MIX_VOLUME
        msg.arg1 = volume
        handler.sendMessage(msg)
    }

    /**
     * Posts EVENT_MIX_PLAYBACK, so volume sets the local playout volume of the mixed file.
     */
    override fun onLocalRole(volume: Int) {
        super.onLocalRole(volume)
        val msg = Message.obtain()
        msg.what = EVENT_MIX_PLAYBACK
        msg.arg1 = volume
        handler.sendMessage(msg)
    }

    /**
     * Posts EVENT_MIX_PUBLISH, so volume sets the published volume of the mixed file.
     */
    override fun onRemoteStatus(volume: Int) {
        super.onRemoteStatus(volume)
        val msg = Message.obtain()
        msg.what = EVENT_MIX_PUBLISH
        msg.arg1 = volume
        handler.sendMessage(msg)
    }

    override fun setEarbackVolume(volume: Int) {
        super.setEarbackVolume(volume)
        val msg = Message.obtain()
        msg.what = EVENT_EAR_VOLUME
        msg.arg1 = volume
        handler.sendMessage(msg)
    }

    /**
     * Posts EVENT_PLAYBACK_VOLUME, so volume sets the playback signal volume.
     */
    override fun onConnectionLost(volume: Int) {
        super.onConnectionLost(volume)
        val msg = Message.obtain()
        msg.what = EVENT_PLAYBACK_VOLUME
        msg.arg1 = volume
        handler.sendMessage(msg)
    }

    /**
     * The four values are posted as a list for EVENT_PLAYBACK_AUDIO_PARAM and set the playback
     * raw-frame parameters.
     */
    override fun setVideoSize(sampleRate: Int, channel: Int, mode: Int, samplesPerCall: Int) {
        super.setVideoSize(sampleRate, channel, mode, samplesPerCall)
        handler.obtainMessage(EVENT_PLAYBACK_AUDIO_PARAM).run {
            obj = listOf(sampleRate, channel, mode, samplesPerCall)
            sendToTarget()
        }
    }

    /**
     * The four values are posted as a list for EVENT_RECORDING_AUDIO_PARAM and set the recording
     * raw-frame parameters.
     */
    override fun setLocalVideoRect(sampleRate: Int, channel: Int, mode: Int, samplesPerCall: Int) {
        super.setLocalVideoRect(sampleRate, channel, mode, samplesPerCall)
        handler.obtainMessage(EVENT_RECORDING_AUDIO_PARAM).run {
            obj = listOf(sampleRate, channel, mode, samplesPerCall)
            sendToTarget()
        }
    }

    /**
     * Only filePath is placed in the message; the handler starts mixing with its own fixed
     * options.
     */
    override fun joinWithOptions(filePath: String, loopback: Boolean, replace: Boolean, cycle: Int, publish: Boolean) {
        super.joinWithOptions(filePath, loopback, replace, cycle, publish)
        val msg = Message.obtain()
        msg.what = EVENT_MIX_START
        msg.obj = filePath
        handler.sendMessage(msg)
    }

    /**
     * Posts EVENT_MIX_STOP.
     */
    override fun clearState() {
        super.clearState()
        val msg = Message.obtain()
        msg.what = EVENT_MIX_STOP
        handler.sendMessage(msg)
    }

    /**
     * Posts EVENT_MIX_PAUSE.
     */
    override fun onLeaveChannel() {
        super.onLeaveChannel()
        val msg = Message.obtain()
        msg.what = EVENT_MIX_PAUSE
        handler.sendMessage(msg)
    }

    /**
     * Posts EVENT_MIX_RESUME.
     */
    override fun pauseAudio() {
        super.pauseAudio()
        val msg = Message.obtain()
        msg.what = EVENT_MIX_RESUME
        handler.sendMessage(msg)
    }

    /**
     * The fields are placed in the message's data bundle, which Message.getData creates on first
     * access, for EVENT_PLAY_EFFECT.
     */
    override fun onJoinSuccess(soundId: Int, path: String, loopCount: Int, volume: Int, publish: Boolean) {
        super.onJoinSuccess(soundId, path, loopCount, volume, publish)
        val msg = Message.obtain()
        msg.what = EVENT_PLAY_EFFECT
        val data = msg.data
        data.putInt("id", soundId)
        data.putString("path", path)
        data.putInt("loopCount", loopCount)
        data.putInt("volume", volume)
        data.putBoolean("publish", publish)
        handler.sendMessage(msg)
    }

    /**
     * Posts EVENT_STOP_EFFECT with soundId in arg1.
     */
    override fun setAudioRoute(soundId: Int) {
        super.setAudioRoute(soundId)
        val msg = Message.obtain()
        msg.what = EVENT_STOP_EFFECT
        msg.arg1 = soundId
        handler.sendMessage(msg)
    }

    /**
     * Posts EVENT_STOP_ALL_EFFECTS.
     */
    override fun stopPreview() {
        super.stopPreview()
        val msg = Message.obtain()
        msg.what = EVENT_STOP_ALL_EFFECTS
        handler.sendMessage(msg)
    }

    /**
     * arg1 holds enable, but the EVENT_MIX_TRANSCODING branch reads only the config object.
     */
    override fun onStreamEvent(enable: Boolean, transcoding: TranscodingConfig) {
        super.onStreamEvent(enable, transcoding)
        val msg = Message.obtain()
        msg.what = EVENT_MIX_TRANSCODING
        msg.arg1 = if (enable) 1 else 0
        msg.obj = transcoding
        handler.sendMessage(msg)
    }

    override fun setEncoderConfig(videoInfo: VideoEncoderConfiguration) {
        super.setEncoderConfig(videoInfo)
        val msg = Message.obtain()
        msg.what = EVENT_VIDEO_ENCODER_CONFIG
        msg.obj = videoInfo
        handler.sendMessage(msg)
    }

    /**
     * Maps frameRate into three buckets. For example, 10 gives 15 fps, 20 gives 24, 28 gives 30,
     * and 60 or any negative value falls to 30. The mode is always ORIENTATION_MODE_ADAPTIVE, and
     * the result goes through setEncoderConfig, so that override's super call also runs.
     */
    override fun setAudioConfig(width: Int, height: Int, frameRate: Int, bitrate: Int, orientation: Int) {
        super.setAudioConfig(width, height, frameRate, bitrate, orientation)
        val config = VideoEncoderConfiguration(width, height, when (frameRate) {
            in 0..15 -> VideoEncoderConfiguration.FRAME_RATE.FRAME_RATE_FPS_15
            in 16..24 -> VideoEncoderConfiguration.FRAME_RATE.FRAME_RATE_FPS_24
            in 25..30 -> VideoEncoderConfiguration.FRAME_RATE.FRAME_RATE_FPS_30
            else -> VideoEncoderConfiguration.FRAME_RATE.FRAME_RATE_FPS_30
        }, bitrate, VideoEncoderConfiguration.ORIENTATION_MODE.ORIENTATION_MODE_ADAPTIVE)
        setEncoderConfig(config)
    }

    /**
     * Width and height ride in arg1 and arg2, so they must fit in an Int.
     */
    override fun setVideoOrientation(width: Int, height: Int, orientation: VideoEncoderConfiguration.ORIENTATION_MODE) {
        super.setVideoOrientation(width, height, orientation)
        val msg = Message.obtain()
        msg.what = EVENT_VIDEO_ORIENTATION_MODE
        msg.arg1 = width
        msg.arg2 = height
        msg.obj = orientation
        handler.sendMessage(msg)
    }

    /**
     * Calls the engine on the caller's thread without queueing and returns -1 when there is no
     * engine.
     */
    override fun createStreamId(reliability: Boolean, ordering: Boolean): Int {
        super.createStreamId(reliability, ordering)
        return engine?.createDataStream(reliability, ordering) ?: -1
    }

    /**
     * Same as createStreamId but takes a DataStreamConfig; it returns -1 when there is no engine.
     */
    override fun createDataStream(config: DataStreamConfig): Int {
        super.createDataStream(config)
        return engine?.createDataStream(config) ?: -1
    }

    /**
     * Posts EVENT_SEND_STREAM_MESSAGE, so the bytes are sent on streamId.
     */
    override fun onDataReceived(streamId: Int, data: ByteArray) {
        super.onDataReceived(streamId, data)
        val msg = Message.obtain()
        msg.what = EVENT_SEND_STREAM_MESSAGE
        msg.arg1 = streamId
        msg.obj = data
        handler.sendMessage(msg)
    }

    /**
     * Pushed on the caller's thread; only the buffer and timestamp reach the engine. The frame
     * needs an external source enabled through EVENT_EXTERNAL_AUDIO.
     */
    override fun sendData(timeStamp: Long, data: ByteArray, size: Int) {
        super.sendData(timeStamp, data, size)
        engine?.pushExternalAudioFrame(data, timeStamp)
    }

    /**
     * Posts EVENT_VOICE_REVERB.
     */
    override fun onPlayerEvent(reverb: VoiceReverb) {
        super.onPlayerEvent(reverb)
        val msg = Message.obtain()
        msg.what = EVENT_VOICE_REVERB
        msg.obj = reverb
        handler.sendMessage(msg)
    }

    override fun setVideoSource(source: IVideoSource?) {
        super.setVideoSource(source)
        val msg = Message.obtain()
        msg.what = EVENT_VIDEO_SOURCE
        msg.obj = source
        handler.sendMessage(msg)
    }

    /**
     * Posts EVENT_CAMERA_PREVIEW, so open starts or stops the local preview.
     */
    override fun setRecording(open: Boolean) {
        super.setRecording(open)
        val msg = Message.obtain(handler, EVENT_CAMERA_PREVIEW)
        msg.obj = open
        msg.sendToTarget()
    }

    /**
     * Posts EVENT_DEBUG_RECORDING, so enable starts or stops the engine's debug recording.
     */
    override fun onFlashChange(enable: Boolean) {
        super.onFlashChange(enable)
        val msg = Message.obtain(handler, EVENT_DEBUG_RECORDING)
        msg.obj = enable
        msg.sendToTarget()
    }

    /**
     * A null info posts a null canvas. A canvasView that is not a SurfaceView gives a canvas with
     * a null view. The uid is narrowed to Int and the render mode is hidden.
     */
    override fun setStatusCallback(info: CanvasInfo?) {
        super.setStatusCallback(info)
        handler.obtainMessage(EVENT_LOCAL_CANVAS).run {
            obj = info?.run { VideoCanvas(canvasView as? SurfaceView, VideoCanvas.RENDER_MODE_HIDDEN, uid.toInt()) }
            sendToTarget()
        }
    }

    /**
     * Builds the canvas on the caller's thread the same way; setupRemoteVideo runs on the handler
     * thread.
     */
    override fun setRemoteCanvas(view: View?, uid: Long) {
        super.setRemoteCanvas(view, uid)
        handler.obtainMessage(EVENT_REMOTE_CANVAS).run {
            obj = VideoCanvas(view as? SurfaceView, VideoCanvas.RENDER_MODE_HIDDEN, uid.toInt())
            sendToTarget()
        }
    }

    /**
     * Posts EVENT_ENABLE_VIDEO, so enabled turns the engine's video module on or off.
     */
    override fun setLowLatency(enabled: Boolean) {
        super.setLowLatency(enabled)
        val msg = Message.obtain()
        msg.what = EVENT_ENABLE_VIDEO
        msg.obj = enabled
        handler.sendMessage(msg)
    }

    /**
     * Posts EVENT_ENABLE_AUDIO, so enabled turns the engine's audio module on or off.
     */
    override fun setLocalVideo(enabled: Boolean) {
        super.setLocalVideo(enabled)
        val msg = Message.obtain()
        msg.what = EVENT_ENABLE_AUDIO
        msg.obj = enabled
        handler.sendMessage(msg)
    }

    /**
     * Posts EVENT_ENABLE_LOCAL_AUDIO, so enabled toggles local audio capture.
     */
    override fun setRemoteAudio(enabled: Boolean) {
        super.setRemoteAudio(enabled)
        val msg = Message.obtain()
        msg.what = EVENT_ENABLE_LOCAL_AUDIO
        msg.obj = enabled
        handler.sendMessage(msg)
    }

    override fun setLocalCanvas(videoCanvas: VideoCanvas?) {
        super.setLocalCanvas(videoCanvas)
        val msg = Message.obtain()
        msg.what = EVENT_LOCAL_CANVAS
        msg.obj = videoCanvas
        handler.sendMessage(msg)
    }

    override fun setRemoteVideo(video: VideoCanvas?) {
        super.setRemoteVideo(video)
        val msg = Message.obtain()
        msg.what = EVENT_REMOTE_VIDEO
        msg.obj = video
        handler.sendMessage(msg)
    }

    /**
     * Posts EVENT_SWITCH_CAMERA.
     */
    override fun leaveChannelSilently() {
        super.leaveChannelSilently()
        handler.sendEmptyMessage(EVENT_SWITCH_CAMERA)
    }

    /**
     * Posts EVENT_AUDIO_PROCESSING with enable as the Boolean that selects the processing
     * parameters.
     */
    override fun setMicPublish(enable: Boolean) {
        super.setMicPublish(enable)
        handler.obtainMessage(EVENT_AUDIO_PROCESSING).run {
            obj = enable
            sendToTarget()
        }
    }

    /**
     * Posts EVENT_PUBLISH_URL, which also stores url as publishUrl.
     */
    override fun startLiveStream(url: String) {
        super.startLiveStream(url)
        val msg = Message.obtain()
        msg.what = EVENT_PUBLISH_URL
        msg.obj = url
        handler.sendMessage(msg)
    }

    /**
     * Posts EVENT_REMOVE_URL, which unpublishes url and clears publishUrl.
     */
    override fun setProxyUrl(url: String) {
        super.setProxyUrl(url)
        val msg = Message.obtain()
        msg.what = EVENT_REMOVE_URL
        msg.obj = url
        handler.sendMessage(msg)
    }

    /**
     * Only params is forwarded, as a raw parameter string for setParameters; persist stays here.
     */
    override fun onMessageResult(params: String, persist: Boolean) {
        super.onMessageResult(params, persist)
        val msg = Message.obtain()
        msg.what = EVENT_SET_PARAMETERS
        msg.obj = params
        handler.sendMessage(msg)
    }

    /**
     * Only logs and does not call super or touch the engine.
     */
    override fun onMessageReceived(channel: String, token: String, uid: Long, anchor: Boolean, time: Long) {
        AppLogger.log("EngineWrapper", "EngineWrapper 不支持呼叫转移")
    }

    /**
     * Converts the frame and pushes it on the caller's thread. Type 1 is OES texture, 2 is I420
     * and 3 is NV21; any other value, such as 0 or 7, is sent as RGBA.
     */
    override fun onVideoFrame(frame: MicVideoFrame) {
        val f = AgoraVideoFrame()
        f.buf = frame.data
        f.format = when (frame.type) {
            1 -> AgoraVideoFrame.FORMAT_TEXTURE_OES
            2 -> AgoraVideoFrame.FORMAT_I420
            3 -> AgoraVideoFrame.FORMAT_NV21
            else -> AgoraVideoFrame.FORMAT_RGBA
        }

        f.height = frame.height
        // The stride is taken as frame.width, so rows are treated as having no padding.
        f.stride = frame.width
        engine?.pushExternalVideoFrame(f)
    }

    /**
     * Posts EVENT_CHANNEL_PROFILE, so videoProfile sets the channel profile.
     */
    override fun onNetworkQuality(videoProfile: Int) {
        super.onNetworkQuality(videoProfile)
        val msg = Message.obtain()
        msg.what = EVENT_CHANNEL_PROFILE
        msg.arg1 = videoProfile
        handler.sendMessage(msg)
    }

    /**
     * Returns the engine's audio mixing duration, or -1 when there is no engine; it is read on the
     * caller's thread.
     */
    override fun getRole(): Int {
        super.getRole()
        return engine?.audioMixingDuration ?: -1
    }

    /**
     * Returns the current audio mixing position, or -1 when there is no engine.
     */
    override fun getConnectionState(): Int {
        super.getConnectionState()
        return engine?.audioMixingCurrentPosition ?: -1
    }

    /**
     * Posts EVENT_SPEAKERPHONE, so enable routes audio to or from the speakerphone.
     */
    override fun setBeautify(enable: Boolean) {
        super.setBeautify(enable)
        val msg = Message.obtain()
        msg.what = EVENT_SPEAKERPHONE
        msg.arg1 = if (enable) 1 else 0
        handler.sendMessage(msg)
    }

    /**
     * Posts EVENT_DISABLE_EXTERNAL_AUDIO, going back to the internal audio source.
     */
    override fun setForceSubscribeNone() {
        super.setForceSubscribeNone()
        val msg = Message.obtain()
        msg.what = EVENT_DISABLE_EXTERNAL_AUDIO
        handler.sendMessage(msg)
    }

    /**
     * Posts EVENT_EXTERNAL_AUDIO with a MicExternalAudioSource built from sampleRate and channels.
     */
    override fun onRtcStats(sampleRate: Int, channels: Int) {
        super.onRtcStats(sampleRate, channels)
        val mediaInfo = MicExternalAudioSource(true, sampleRate, channels)
        val msg = Message.obtain()
        msg.obj = mediaInfo
        msg.what = EVENT_EXTERNAL_AUDIO
        handler.sendMessage(msg)
    }

    private fun isTestEnvironment(): Boolean {
        // If isOnline is 0 the result is false. If it is 1 the result is true. Any other value,
        // such as 2, gives true only when AppUtils.isAppDebug returns false.
        return isOnline != 0 && (isOnline == 1 || !AppUtils.isAppDebug())
    }

    companion object {

        /**
         * The message codes are compared only with msg.what in EngineHandler. Each value is
         * distinct, so each message reaches one branch; 10046 and 10049 are not assigned.
         */
        private const val EVENT_INIT_ENGINE = 10001
        private const val EVENT_DESTROY_ENGINE = 10002
        private const val EVENT_JOIN = 10003
        private const val EVENT_LEAVE = 10004
        private const val EVENT_RENEW_TOKEN = 10005
        private const val EVENT_CHANGE_ROLE = 10006
        private const val EVENT_MUTE_REMOTE = 10007
        private const val EVENT_MIX_MUTE = 10008
        private const val EVENT_EAR_MONITOR = 10009
        private const val EVENT_RECORDING_VOLUME = 10010
        private const val EVENT_REMOTE_AUDIO = 10011
        private const val EVENT_MIX_START = 10012
        private const val EVENT_MIX_STOP = 10013
        private const val EVENT_MIX_PAUSE = 10014
        private const val EVENT_MIX_RESUME = 10015
        private const val EVENT_MIX_VOLUME = 10016
        private const val EVENT_ENABLE_VIDEO = 10017
        private const val EVENT_VIDEO_SOURCE = 10018
        private const val EVENT_AUDIO_FRAME_OBSERVER = 10019
        private const val EVENT_REMOTE_VIDEO = 10020
        private const val EVENT_VIDEO_ORIENTATION_MODE = 10021
        private const val EVENT_VOICE_REVERB = 10022
        private const val EVENT_KICK_MIX_TRANSCODING = 10023
        private const val EVENT_PUBLISH_MIX_STREAM = 10024
        private const val EVENT_MIX_PLAYBACK = 10025
        private const val EVENT_MIX_PUBLISH = 10026
        private const val EVENT_EAR_VOLUME = 10027
        private const val EVENT_PLAYBACK_VOLUME = 10028
        private const val EVENT_LOCAL_CANVAS = 10029
        private const val EVENT_MUTE_LOCAL_VIDEO = 10030
        private const val EVENT_MUTE_REMOTE_VIDEO = 10031
        private const val EVENT_SWITCH_CAMERA = 10032
        private const val EVENT_MIX_TRANSCODING = 10033
        private const val EVENT_PUBLISH_URL = 10034
        private const val EVENT_REMOVE_URL = 10035
        private const val EVENT_CAMERA_PREVIEW = 10036
        private const val EVENT_VIDEO_ENCODER_CONFIG = 10037
        private const val EVENT_AUDIO_PROCESSING = 10038
        private const val EVENT_RECORDING_AUDIO_PARAM = 10039
        private const val EVENT_PLAYBACK_AUDIO_PARAM = 10040
        private const val EVENT_SET_PARAMETERS = 10041
        private const val EVENT_MUTE_LOCAL_AUDIO = 10042
        private const val EVENT_MUTE_REMOTE_UID = 10043
        private const val EVENT_DEBUG_RECORDING = 10044
        private const val EVENT_EXTERNAL_AUDIO = 10045
        private const val EVENT_SEND_STREAM_MESSAGE = 10047
        private const val EVENT_CHANNEL_PROFILE = 10048
        private const val EVENT_ENABLE_AUDIO = 10050
        private const val EVENT_DISABLE_EXTERNAL_AUDIO = 10051
        private const val EVENT_ENABLE_LOCAL_AUDIO = 10052
        private const val EVENT_REMOTE_CANVAS = 10053
        private const val EVENT_SPEAKERPHONE = 10054
        private const val EVENT_AUDIO_PROFILE = 10055
        private const val EVENT_PLAY_EFFECT = 10056
        private const val EVENT_STOP_EFFECT = 10057
        private const val EVENT_STOP_ALL_EFFECTS = 10058

    }
}
