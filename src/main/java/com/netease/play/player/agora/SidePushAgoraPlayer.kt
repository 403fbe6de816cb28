/*
 * Keeps a side-push transcoding layout in step with who is streaming. A LiveBridgeStub added when
 * the engine is created puts a user into the TranscodingConfig when their video turns on and
 * removes them when it turns off. When a non-local recording starts, it adds the data source uid.
 * Each change resubmits the whole config through optUserTranscoding3 with true, and the config is
 * built lazily from the current data source and dropped on stop and release.
 */
package com.netease.play.player.agora

import io.agora.rtc.RtcEngine
import unnamed.LiveBridgeStub
import unnamed.MicConnectRtcHandler
import unnamed.SessionStats
import unnamed.TranscodingConfig
import unnamed.OperateUserConfigExtraInfo

/**
 * 负责声网和转旁路的桥接
 */
class SidePushAgoraPlayer : CloudLiveAgoraBridgePlayer() {

    /**
     * Cached layout shared by every add, remove and SEI update; null means the next use rebuilds
     * it.
     */
    private var mTranscoding: TranscodingConfig? = null

    private val ob = object : LiveBridgeStub() {
        override fun onVideoState(uid: Long, enabled: Boolean, type: Int) {
            super.onVideoState(uid, enabled, type)
            if (enabled) {
                addTranscodingUser(uid)
            } else {
                removeTranscodingUser(uid)
            }
        }

        override fun onRecordStateChanged(
            isRecording: Boolean,
            isLocalRecord: Boolean,
            handler: MicConnectRtcHandler?
        ) {
            super.onRecordStateChanged(isRecording, isLocalRecord, handler)
            if (isRecording && !isLocalRecord) {
                // Falls back to uid 0 when no data source is set.
                addTranscodingUser(dataSource?.uid ?: 0L)
            }
        }
    }

    private fun addTranscodingUser(uid: Long) {
        // Without a service nothing is added, so the cached layout stays unchanged.
        val s = micService ?: return
        val x = SessionStats()
        x.sessionId = uid
        x.mode = 16
        x.type = 16
        val transcoding = getTranscoding()
        transcoding.addUser(x)
        s.optUserTranscoding3(true, transcoding)
    }

    private fun getTranscoding(): TranscodingConfig {
        val ret = mTranscoding
        if (ret != null) return ret
        // The tag falls back to an empty string, enabled mirrors isPlaying and audioBitrate falls
        // back to 128. These values are read once and not refreshed until the cache is cleared.
        val transcoding = TranscodingConfig(dataSource?.getTag() ?: "")
        transcoding.width = 16
        transcoding.height = 16
        transcoding.bitrate = 1
        transcoding.audioChannels = 2
        transcoding.gop = 15
        transcoding.enabled = dataSource?.isPlaying ?: false
        transcoding.audioBitrate = dataSource?.bitrateValue ?: 128
        mTranscoding = transcoding
        return transcoding
    }

    private fun removeTranscodingUser(uid: Long) {
        // Unlike adding, removal updates the cached layout even without a service; only the
        // submission is skipped.
        val transcoding = getTranscoding()
        transcoding.removeUser(uid)
        val s = micService ?: return
        s.optUserTranscoding3(true, transcoding)
    }

    fun muteUser(mute: Boolean, userId: Long) {
        if (mute) {
            removeTranscodingUser(userId)
        } else {
            addTranscodingUser(userId)
        }
    }

    override fun onServiceCreate(engine: RtcEngine) {
        super.onServiceCreate(engine)
        // ob joins the listeners routed through `real`, so it sees video and record state events.
        addCallback(ob)
    }

    override fun release(keepLive: Boolean) {
        micService?.unregister(ob)
        // Clearing the cache before the base release makes a later start rebuild the layout from
        // the new data source.
        mTranscoding = null
        super.release(keepLive)
    }

    override fun stop() {
        super.stop()
        mTranscoding = null
    }

    fun updateConfigExtraInfo(extraInfo: OperateUserConfigExtraInfo) {
        val transcoding = getTranscoding()
        transcoding.sei = extraInfo.userConfigExtraInfo
        // The SEI is stored in the cached layout either way; without needTranscoding it is only
        // sent with the next user change.
        if (extraInfo.needTranscoding) {
            micService?.optUserTranscoding3(true, transcoding)
        }
    }
}
