/*
 * Records voice audio through an AudioRecordManager, publishes recording, pause, amplitude and
 * state changes as LiveData, and uploads finished files through the S3 upload service. A UI calls
 * start, optionally setPaused, then stop. While recording, a main-thread Handler polls the
 * recorder's amplitude every 100 ms. The recorder reports back through recorderListener, which
 * updates stateLiveData and hands a finished file that exists on disk to callback. The caller
 * later passes that result, wrapped with md5 and message, to upload, which reports the outcome
 * both to LiveData and to an optional per-call callback.
 */
package com.netease.bae.message.impl.input

import android.os.Handler
import android.os.Looper
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.distinctUntilChanged
import com.netease.appcommon.extensions.setValueOrPost
import com.netease.cloudmusic.core.iaws.AwsS3UploadConfig
import com.netease.cloudmusic.core.iaws.AwsSuccessKey
import com.netease.cloudmusic.core.iaws.IAwsS3UploadService
import com.netease.nimlib.sdk.media.record.RecordType
import unnamed.BaseViewModel
import unnamed.Logger
import unnamed.AudioRecordCallback
import unnamed.RecordState
import unnamed.ServiceLocator
import unnamed.UploadCallback
import unnamed.UploadEndpoints
import java.io.File
import kotlin.math.log10

class AudioRecordViewModel : BaseViewModel() {

    private val TAG = AudioRecordViewModel::class.java.simpleName

    private val recorder2 = AudioRecordManager()

    private val uploadService: IAwsS3UploadService = ServiceLocator.getService(IAwsS3UploadService::class.java)

    /**录制状态*/
    val stateLiveData = MutableLiveData<RecordState>()

    /**录制完成回调*/
    var callback: ((AudioRecordData) -> Unit)? = null

    /**Amplitude轮询*/
    private val handler = Handler(Looper.getMainLooper())
    private val amplitudePoller = AmplitudePoller()
    /**
     * Turns the recorder's max amplitude into a percentage and reschedules itself on the main
     * looper; for example, 1000 gives log10(10) = 1, so 20 / 44.24 * 100 ≈ 45, and amplitudes
     * below 100 give negative values. Removing pending copies before reposting keeps at most one
     * poll queued.
     */
    private inner class AmplitudePoller : Runnable {

        override fun run() {
            val percent = (20 * log10(recorder2.getMaxAmplitude() / 100.0) / 44.24 * 100).toInt()
            amplitudeLiveData.value = percent
            handler.removeCallbacks(this)
            handler.postDelayed(this, 100L)
        }

    }

    /**上传录音成功*/
    val uploadSuccessLiveData = MutableLiveData<AudioUploadSuccessData>()

    /**上传录音失败*/
    val uploadFailLiveData = MutableLiveData<AudioUploadFailData>()

    /**上传录音进度*/
    val progressLiveData = MutableLiveData<Float>()

    private val recordingLiveData = MutableLiveData<Boolean>()

    val recordingDistinct: LiveData<Boolean> = recordingLiveData.distinctUntilChanged()

    private val amplitudeLiveData = MutableLiveData<Int>()

    val amplitudeDistinct: LiveData<Int> = amplitudeLiveData.distinctUntilChanged()

    private val pausedLiveData = MutableLiveData<Boolean>()

    val pausedDistinct: LiveData<Boolean> = pausedLiveData.distinctUntilChanged()

    private var started = false

    /**
     * Only a real change of state touches the poller, so repeated calls with the same flag don't
     * restart or stack polls. Entering recording runs one poll at once, which then reschedules
     * itself. The LiveData is written every time, and distinctUntilChanged filters repeats for
     * observers.
     */
    private fun setRecording(recoding: Boolean) {
        if (started != recoding) {
            started = recoding
            handler.removeCallbacks(amplitudePoller)
            if (recoding) {
                amplitudePoller.run()
            }
        }
        recordingLiveData.value = recoding
    }

    /**
     * Polling stops before the recorder is released, so no poll runs against a released recorder
     * and the handler keeps no reference to this view model.
     */
    override fun onCleared() {
        super.onCleared()
        handler.removeCallbacks(amplitudePoller)
        recorder2.release()
    }

    /**开始录制点击事件*/
    fun start() {
        recorder2.startRecord()
        setRecording(true)
    }

    /**
     * 暂停继续
     */
    fun setPaused(paused: Boolean) {
        // Only publishes the flag; the recorder itself isn't paused here. Calls made before start
        // are logged and ignored.
        if (!started) {
            Logger.e(TAG, "not start")
            return
        }
        pausedLiveData.value = paused
    }

    /**结束录制点击事件*/
    fun stop(complete: Boolean) {
        if (!started) {
            Logger.e(TAG, "not start")
            return
        }
        // The complete flag is passed to completeRecord as given, and setRecording(false) then
        // stops the amplitude polling.
        recorder2.completeRecord(complete)
        setRecording(false)
    }

    /**
     * 上传录音
     *
     * @param audioMsgData
     * @param callback 上传回调
     */
    fun upload(audioMsgData: AudioMsgData, callback: ((UploadResultData) -> Unit)? = null) {
        val file = audioMsgData.data.file
        val duration = audioMsgData.data.duration
        val md5 = audioMsgData.md5
        val message = audioMsgData.message
        val config = AwsS3UploadConfig.newBuilder()
            .withBucketType(UploadEndpoints.current())
            .build()
        // Each outcome is written to its LiveData and also sent to the per-call callback, so UI
        // observers and the caller both see it.
        uploadService.upload(file.absolutePath, config, object : UploadCallback() {

            override fun onSuccess(key: AwsSuccessKey, url: String) {
                Logger.e(TAG, "success upload $url")
                val data = AudioUploadSuccessData(file, message, md5, url, duration)
                uploadSuccessLiveData.setValueOrPost(data)
                callback?.invoke(UploadResultData(succ = data))
            }

            override fun onProgress(progress: Float) {
                progressLiveData.setValueOrPost(progress)
                callback?.invoke(UploadResultData(progress = progress))
            }

            override fun onFailure(throwable: Throwable?, config: AwsS3UploadConfig) {
                // Only the message is carried on failure; the throwable and config are not passed
                // on.
                val data = AudioUploadFailData(audioMsgData.message)
                uploadFailLiveData.setValueOrPost(data)
                callback?.invoke(UploadResultData(fail = data))
            }

        })
    }

    /***录音状态监听*/
    private val recorderListener = object : AudioRecordCallback {

        override fun onRecordReady() {
            Logger.e(TAG, "onRecordReady")
        }

        override fun onRecordStart(file: File?, recordType: RecordType?) {
            Logger.e(TAG, "on record start $file $recordType")
            stateLiveData.value = RecordState.RECORDING
        }

        // The result reaches callback only when the file is non-null and exists, but the state
        // becomes SUCCESS either way. These listener methods set LiveData values directly, so they
        // must be called on the main thread.
        override fun onRecordSuccess(file: File?, duration: Long, fileType: RecordType?) {
            Logger.e(TAG, "on record success $file $duration $fileType")
            if (file != null && file.exists()) {
                val data = AudioRecordData(file, duration, fileType)
                callback?.invoke(data)
            }
            stateLiveData.value = RecordState.SUCCESS
        }

        override fun onRecordFail() {
            Logger.e(TAG, "on record fail")
            stateLiveData.value = RecordState.CANCEL
        }

        override fun onRecordCancel() {
            Logger.e(TAG, "onRecord cancel")
            stateLiveData.value = RecordState.CANCEL
        }

        // Ends the recording through handleEndRecord and reports CANCEL, the same state as a
        // failure or a user cancel.
        override fun onRecordReachedMaxTime(maxTime: Int) {
            Logger.e(TAG, "record Reached maxTime $maxTime")
            recorder2.handleEndRecord(true, maxTime)
            stateLiveData.value = RecordState.CANCEL
        }
    }

    /**
     * This block must stay below recorderListener because Kotlin runs initializers in order;
     * placed earlier, the listener would still be null here.
     */
    init {
        recorder2.setCallback(recorderListener)
    }


    /**
     * Carries one upload event: succ on success, fail on failure, otherwise progress. Progress
     * stays 0f on success and failure events.
     */
    class UploadResultData(
        val succ: AudioUploadSuccessData? = null,
        val fail: AudioUploadFailData? = null,
        val progress: Float = 0f
    ) {

        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is UploadResultData) return false

            if (succ != other.succ) return false
            if (fail != other.fail) return false
            if (!progress.equals(other.progress)) return false

            return true
        }

        /**
         * Combines the fields with multiplier 31 in the order equals compares them, so equal
         * results hash equally.
         */
        override fun hashCode(): Int {
            var result = succ?.hashCode() ?: 0
            result = 31 * result + (fail?.hashCode() ?: 0)
            result = 31 * result + progress.hashCode()
            return result
        }

        override fun toString(): String {
            return "AudioUploadResultData(succ=$succ, fail=$fail, progress=$progress)"
        }

    }

}
