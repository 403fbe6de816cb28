/*
 * Reads each rendered camera frame out of a framebuffer into one reused RGBA buffer and pushes it
 * to whichever RTC engine `engineType` selects. It also watches face-detection results to run
 * timed no-face warnings and reports. The engine calls `onInitialize` first, which stores the
 * Agora consumer. `onStart` then wires the camera view's frame and face listeners and stamps
 * `lastFaceTime`. `onStop` or `clearAndReset` unwire them. All warning timers share `mainHandler`,
 * so a single `removeCallbacksAndMessages(null)` cancels every pending warning, tip and report at
 * once.
 */
package com.netease.bae.message.impl.vchat.player

import android.opengl.GLES20
import android.os.Handler
import android.os.Looper
import android.os.SystemClock
import com.alivc.rtc.AliRtcEngine
import com.netease.bae.message.impl.vchat.face.FaceReportDataSource
import com.netease.bae.message.impl.vchat.vm.VChatViewModel
import com.netease.bae.user.i.Session
import com.netease.cloudmusic.eventcenter.IEventCenter
import com.netease.cloudmusic.media.record.widget.MediaCameraView
import com.netease.lava.nertc.sdk.NERtcEx
import com.netease.lava.nertc.sdk.video.NERtcVideoFrame
import io.agora.rtc.mediaio.IVideoFrameConsumer
import io.agora.rtc.mediaio.IVideoSource
import io.agora.rtc.video.AgoraVideoFrame
import java.nio.ByteBuffer
import kotlinx.coroutines.launch
import unnamed.BooleanIntEventObservers
import unnamed.FaceDetectDispatcher
import unnamed.GlobalCoroutineScope
import unnamed.Logger3
import unnamed.ServiceLocator
import unnamed.SimilarConfigs
import unnamed.VoiceProvider

/**
 * `width` and `height` must match the framebuffer the camera view renders into, because every
 * `glReadPixels` call reads exactly that rectangle into `frameBuffer`.
 */
class CameraVideoSource(private val cameraView: MediaCameraView,
                        private val engineType: VoiceProvider,
                        private val width: Int,
                        private val height: Int): IVideoSource {
    companion object {
        private const val TAG = "CameraVideoSource"
    }

    /**
     * Set only in `onStart`, so every no-face duration below is measured from the start of
     * capture.
     */
    private var lastFaceTime = 0L
    /**
     * All four limits are configured in seconds and turned into milliseconds. With the defaults,
     * warnings fire 10 s and 20 s after a face is lost, tips repeat every 5 s, and nothing is
     * scheduled once 60 s have passed since start.
     */
    private val noFaceTimeMs: Int
    private var seconds5Warned = false
    private var seconds10Warned = false

    private val firstPunishMs: Long
    private val secondPunishMs: Long
    private val tipIntervalMs: Long

    /**
     * Receives the plain face/no-face result from `notifyFaceResult`; it is independent of the
     * warning logic.
     */
    private var faceResultCallback: ((Boolean) -> Unit)? = null

    init {
        noFaceTimeMs = SimilarConfigs.getSimilarValue("global#videoNoFacePunishTimeSecond", 60) * 1000
        firstPunishMs = SimilarConfigs.getSimilarValue("global#videoNoFacePunishFirstSecond", 10) * 1000L
        secondPunishMs = SimilarConfigs.getSimilarValue("global#videoNoFacePunishSecondSecond", 20) * 1000L
        tipIntervalMs = SimilarConfigs.getSimilarValue("global#videoNoFaceTipIntervalSecond", 5) * 1000L
    }
    private val punishSender = FaceReportDataSource(GlobalCoroutineScope)

    /**
     * Only the Agora branch uses this; it is null before `onInitialize` and after `onStop`, and
     * that branch skips pushing while it is null.
     */
    private var frameConsumer: IVideoFrameConsumer? = null

    /**
     * Dispatches face detection results from the camera view to registered listeners.
     */
    private val faceDetector: FaceDetectDispatcher by lazy { FaceDetectDispatcher() }

    /**
     * Four bytes per RGBA pixel, so 720x1280 gives 3,686,400 bytes. `allocate` gives a heap
     * buffer, which is what lets `array()` hand the same bytes to every engine frame.
     */
    private val frameBuffer = ByteBuffer.allocate(width * height * 4)

    /**
     * Both the enable and disable paths first drop the warning listener and cancel all pending
     * timers, so repeated calls never stack duplicate listeners or callbacks.
     */
    private fun attachFaceListeners(enable: Boolean) {
        faceDetector.removeListener(faceDetectListener)
        mainHandler.removeCallbacksAndMessages(null)
        if (enable) {
            cameraView.setOnVideoFrameFboListener(fboListener)
            cameraView.setOnFaceDetectListener(faceDetector)
            // Call type 2001 always gets the warning listener. Call type 2000 gets it only for a
            // female profile with the config switch on. Any other value gets no warnings, though
            // frames still flow.
            if (VChatViewModel.callType.value == 2001) {
                faceDetector.addListener(faceDetectListener)
            } else if (VChatViewModel.callType.value == 2000) {
                if (Session.profile?.isFemale == true &&
                    SimilarConfigs.getSimilarValue("global#faceDetectEnable", true)) {
                    faceDetector.addListener(faceDetectListener)
                }
            }
            // Treats the face as visible at start, so the first no-face frame counts as a
            // transition and schedules timers.
            faceVisible = true
        } else {
            cameraView.setOnFaceDetectListener(null)
            cameraView.setOnVideoFrameFboListener(null)
        }
    }

    /**
     * Runs on the camera's GL thread for each frame. Every branch binds the frame's framebuffer,
     * reads it into `frameBuffer`, hands it off, and rebinds framebuffer 0. Providers not listed
     * send nothing.
     */
    private val fboListener = MediaCameraView.OnVideoFrameFboCapturedListener {textureId ->
        when(engineType) {
            VoiceProvider.YUNXIN -> {
                GLES20.glBindFramebuffer(GLES20.GL_FRAMEBUFFER, textureId)
                GLES20.glReadPixels(0, 0, width, height, GLES20.GL_RGBA, GLES20.GL_UNSIGNED_BYTE, frameBuffer)

                val frame = NERtcVideoFrame()
                frame.format = NERtcVideoFrame.Format.RGBA
                frame.width = width
                frame.height = height
                frame.data = frameBuffer.array()
                frame.textureId = textureId
                frame.rotation = 0
                // Resets the buffer position to 0 so the next `glReadPixels` writes from the start
                // of the buffer.
                frameBuffer.rewind()
                NERtcEx.getInstance().pushExternalVideoFrame(frame)
                GLES20.glBindFramebuffer(GLES20.GL_FRAMEBUFFER, 0)
            }

            VoiceProvider.AGORA -> {
                val agoraFrame = AgoraVideoFrame()
                GLES20.glBindFramebuffer(GLES20.GL_FRAMEBUFFER, textureId)
                GLES20.glReadPixels(0, 0, width, height, GLES20.GL_RGBA, GLES20.GL_UNSIGNED_BYTE, frameBuffer)
                agoraFrame.buf = frameBuffer.array()
                agoraFrame.format = AgoraVideoFrame.FORMAT_RGBA
                // Stride is given in pixels (`width`), not bytes, for this frame type.
                agoraFrame.stride = width
                agoraFrame.height = height
                frameBuffer.rewind()
                frameConsumer?.consumeByteArrayFrame(agoraFrame.buf, AgoraVideoFrame.FORMAT_RGBA, width, height, 0, SystemClock.elapsedRealtime())
                GLES20.glBindFramebuffer(GLES20.GL_FRAMEBUFFER, 0)
            }

            VoiceProvider.ALI -> {
                GLES20.glBindFramebuffer(GLES20.GL_FRAMEBUFFER, textureId)
                GLES20.glReadPixels(0, 0, width, height, GLES20.GL_RGBA, GLES20.GL_UNSIGNED_BYTE, frameBuffer)
                // One stride per plane slot; RGBA is packed, so each slot holds the row width.
                val strides = IntArray(4)
                val format = AliRtcEngine.AliRtcVideoFormat.AliRtcVideoFormatRGBA
                strides[0] = width
                strides[1] = width
                strides[2] = width
                strides[3] = width
                val frame = AliRtcEngine.AliRtcRawDataFrame(
                    frameBuffer.array(), format, width, height, strides, 0, frameBuffer.array().size
                )
                AliRtcEngine.getInstance(cameraView.context).pushExternalVideoFrame(frame,
                    AliRtcEngine.AliRtcVideoTrack.AliRtcVideoTrackCamera)
                frameBuffer.rewind()
                GLES20.glBindFramebuffer(GLES20.GL_FRAMEBUFFER, 0)
            }
            else -> {}
        }
    }

    override fun getBufferType(): Int {
        return 1
    }

    // Agora 3.4 also asks a video source what it captures and how to encode it.
    override fun getCaptureType(): Int = io.agora.rtc.mediaio.MediaIO.CaptureType.CAMERA.intValue()

    override fun getContentHint(): Int = io.agora.rtc.mediaio.MediaIO.ContentHint.NONE.intValue()

    override fun onDispose() {

    }

    /**
     * Returning true accepts the consumer. The stored consumer is later used from the GL-thread
     * frame listener.
     */
    override fun onInitialize(consumer: IVideoFrameConsumer?): Boolean {
        frameConsumer = consumer
        return true
    }

    private var faceVisible = true

    private val faceDetectListener = MediaCameraView.OnFaceDetectListener { faceCount, faceArrays, eyePoints ->
        onFaceDetected(faceCount, faceArrays, eyePoints)
    }

    /**
     * Only female profiles are tracked, even when the listener was attached by call type alone.
     */
    private fun onFaceDetected(faceCount: Int, faceArrays: IntArray, eyePoints: IntArray) {
        if (Session.profile?.isFemale != true) {
            return
        }
        if (faceCount > 0) {
            Logger3.e(TAG, "camera video ")
            // A face returning after an absence cancels every pending warning, tip and report
            // timer.
            if (!faceVisible) {
                mainHandler.removeCallbacksAndMessages(null)
            }
            faceVisible = true
        } else {
            Logger3.e(TAG, "not in video")
            val duration = SystemClock.elapsedRealtime() - lastFaceTime
            // Timers are posted only on the visible-to-missing transition, because `faceVisible`
            // becomes false right after. Example: start at t=0 and lose the face at t=3 s; the
            // first warning is due at 13 s, the second at 23 s, and tips at 8 s, 13 s, and so on.
            if (duration < noFaceTimeMs && faceVisible) {
                if (!seconds5Warned) {
                    mainHandler.postDelayed(seconds5Runnable, firstPunishMs)
                }
                if (!seconds10Warned) {
                    mainHandler.postDelayed(seconds10Runnable, secondPunishMs)
                }
                if (SimilarConfigs.getSimilarValue("global#newFaceWarn", true)) {
                    mainHandler.postDelayed(faceTipRunnable, tipIntervalMs)
                }
            }
            // Later no-face frames skip scheduling until a face is seen again.
            faceVisible = false
        }
    }

    /**
     * Posts a boolean tip event and re-posts itself every `tipIntervalMs`. It stops when a face
     * returns, when timers are cleared, or once `noFaceTimeMs` has passed since start.
     */
    private val faceTipRunnable = object: Runnable {
        override fun run() {
            val duration = SystemClock.elapsedRealtime() - lastFaceTime
            if (duration > noFaceTimeMs) {
                return
            }
            ServiceLocator.getService(IEventCenter::class.java).of(BooleanIntEventObservers::class.java).booleanObserver.post(true)
            mainHandler.postDelayed(this, tipIntervalMs)
        }
    }

    /**
     * Fires at most once per start or reset; `seconds5Warned` is cleared only in `clearAndReset`.
     */
    private fun warnNoFaceAfter5Seconds() {
        if (seconds5Warned) {
            return
        }
        val currentTime = SystemClock.elapsedRealtime()
        // Past the 60 s default window, no warning or report is produced.
        if (currentTime - lastFaceTime > noFaceTimeMs) {
            return
        }
        Logger3.e(TAG, "has not show your face 5 seconds")
        // With the newer warning style off, this posts the configured seconds value itself, not
        // the millisecond limit, as an int event.
        if (!SimilarConfigs.getSimilarValue("global#newFaceWarn", true)) {
            val redPocketEarn = SimilarConfigs.getSimilarValue("global#videoNoFacePunishFirstSecond", 10)
            ServiceLocator.getService(IEventCenter::class.java).of(BooleanIntEventObservers::class.java).intObserver.post(redPocketEarn)
        }
        seconds5Warned = true

        // report the missing face for the current channel
        GlobalCoroutineScope.launch {
            // Level 1 marks the first report. A missing request sends an empty channel id.
            val request = VChatViewModel.currentRequest
            val channelId = request?.channel ?: ""
            punishSender.report(channelId, 1)
        }
    }

    /**
     * A dedicated handler on the main looper, so clearing its callbacks removes only this class's
     * timers.
     */
    private val mainHandler by lazy { Handler(Looper.getMainLooper()) }

    private val seconds5Runnable = Runnable {
        warnNoFaceAfter5Seconds()
    }

    private fun warnNoFaceAfter10Seconds() {
        if (seconds10Warned) {
            return
        }
        val currentTime = SystemClock.elapsedRealtime()
        if (currentTime - lastFaceTime > noFaceTimeMs) {
            return
        }
        Logger3.e(TAG, "has not show your face 10 seconds")
        if (!SimilarConfigs.getSimilarValue("global#newFaceWarn", true)) {
            val redPocketEarn = SimilarConfigs.getSimilarValue("global#videoNoFacePunishSecondSecond", 20)
            ServiceLocator.getService(IEventCenter::class.java).of(BooleanIntEventObservers::class.java).intObserver.post(redPocketEarn)
        }
        seconds10Warned = true
        // report the missing face for the current channel
        GlobalCoroutineScope.launch {
            val request = VChatViewModel.currentRequest
            val channelId = request?.channel ?: ""
            punishSender.report(channelId, 2)
        }
    }

    private val seconds10Runnable = Runnable {
        warnNoFaceAfter10Seconds()
    }

    /**
     * The callback is invoked from the face-detection path, and only while the camera view is
     * wired to `faceDetector` by `onStart`.
     */
    fun setFaceResultCallback(callback: ((haveFace: Boolean) -> Unit)?) {
        faceResultCallback = callback
    }

    /**
     * A second listener on the same dispatcher, so face results can be reported without enabling
     * warnings.
     */
    private val faceDetectCallback = MediaCameraView.OnFaceDetectListener { faceCount, faceArrays, eyePoints ->
        notifyFaceResult(faceCount, faceArrays, eyePoints)
    }

    private fun notifyFaceResult(faceCount: Int, faceArrays: IntArray, eyePoints: IntArray) {
        if (faceCount > 0) {
            faceResultCallback?.invoke(true)
        } else {
            faceResultCallback?.invoke(false)
        }
    }

    fun setFaceDetectEnabled(enable: Boolean) {
        if (enable) {
            faceDetector.addListener(faceDetectCallback)
        } else {
            faceDetector.removeListener(faceDetectCallback)
            // Disabling reports "face present" so the caller does not stay in a no-face state.
            faceResultCallback?.invoke(true)
        }
    }

    /**
     * Unlike `onStop`, this keeps `frameConsumer` and the dispatcher's listeners. It clears the
     * once-only warning flags, so a later `onStart` can warn again.
     */
    fun clearAndReset() {
        Logger3.e(TAG, "clear and reset")
        cameraView.setOnVideoFrameFboListener(null)
        cameraView.setOnFaceDetectListener(null)
        mainHandler.removeCallbacksAndMessages(null)
        seconds5Warned = false
        seconds10Warned = false
        faceVisible = true
    }

    override fun onStart(): Boolean {
        attachFaceListeners(true)
        // Stamped after the listeners are attached; this is the reference point for every no-face
        // window.
        lastFaceTime = SystemClock.elapsedRealtime()
        Logger3.e(TAG, "start time is $lastFaceTime")
        return true
    }

    /**
     * Dropping the consumer first stops Agora pushes, even if a frame callback is still in flight.
     */
    override fun onStop() {
        frameConsumer = null
        attachFaceListeners(false)
    }

    /**
     * Re-wires the listeners and cancels timers, but keeps `lastFaceTime` and the warning flags.
     */
    fun restartIfYunxin() {
        if (engineType == VoiceProvider.YUNXIN) {
            attachFaceListeners(true)
        }
    }

}
