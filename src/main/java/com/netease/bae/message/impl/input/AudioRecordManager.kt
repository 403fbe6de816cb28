/*
 * Wraps one NIM AudioRecorder that records AAC with a maximum setting of 60 and relays its events
 * to a replaceable AudioRecordCallback. The internal IAudioRecordCallback forwards each event
 * through a null-safe call, so events raised before setCallback or after release are dropped. The
 * recorder is created with the manager and is never recreated, so release ends the instance's
 * useful life. Callers set the callback, call startRecord, then end with handleEndRecord or
 * completeRecord and read getMaxAmplitude while recording.
 */
package com.netease.bae.message.impl.input

import com.netease.cloudmusic.common.ApplicationWrapper
import com.netease.nimlib.sdk.media.record.AudioRecorder
import com.netease.nimlib.sdk.media.record.IAudioRecordCallback
import com.netease.nimlib.sdk.media.record.RecordType
import unnamed.AudioRecordCallback
import java.io.File

class AudioRecordManager {

    private var callback: AudioRecordCallback? = null

    private val recordCallback = object : IAudioRecordCallback {
        override fun onRecordCancel() {
            callback?.onRecordCancel()
        }

        override fun onRecordFail() {
            callback?.onRecordFail()
        }

        override fun onRecordReachedMaxTime(maxTime: Int) {
            callback?.onRecordReachedMaxTime(maxTime)
        }

        override fun onRecordReady() {
            callback?.onRecordReady()
        }

        override fun onRecordStart(file: File?, type: RecordType?) {
            callback?.onRecordStart(file, type)
        }

        override fun onRecordSuccess(file: File?, length: Long, type: RecordType?) {
            callback?.onRecordSuccess(file, length, type)
        }
    }

    /**
     * Created with the application context at construction time, so each manager owns exactly one
     * recorder for its whole life.
     */
    private val recorder = AudioRecorder(
        ApplicationWrapper.getInstance(), RecordType.AAC, 60, recordCallback
    )

    fun release() {
        // Clearing the callback first means any event the recorder raises while it is cancelled
        // and destroyed below is not passed on.
        callback = null
        recorder.completeRecord(true)
        recorder.destroyAudioRecorder()
    }

    fun completeRecord(cancel: Boolean) {
        recorder.completeRecord(cancel)
    }

    /**
     * Hands the cancel flag and minimum length to the recorder, which decides how the recording
     * ends.
     */
    fun handleEndRecord(cancel: Boolean, minRecordTime: Int) {
        recorder.handleEndRecord(cancel, minRecordTime)
    }

    fun getMaxAmplitude(): Int {
        return recorder.currentRecordMaxAmplitude
    }

    fun getCallback() = callback

    fun setCallback(callback: AudioRecordCallback) {
        this.callback = callback
    }

    fun startRecord() {
        recorder.startRecord()
    }
}
