/*
 * Streams audio from a CloudMusicLive pusher, taken from a CloudLivePusher data source, to that
 * source's RTMP push URL. start either resumes the pusher it already holds, for the same URL and
 * an equal pusher, or swaps to a new one. A swap moves the event listener, applies audio-only,
 * codec, bitrate and optional lag settings, sets the initial volumes and then starts streaming.
 * The volume and monitoring properties forward changes to the current pusher when there is one,
 * and release unregisters the listener and destroys the pusher. Callbacks added here all go into
 * one dispatcher, which is what gets registered on CloudMusicLive.
 */
package com.netease.play.player.push

import com.netease.cloudmusic.media.live.CloudMusicLive
import com.netease.cloudmusic.utils.AppUtils
import com.netease.play.player.LivePlayer
import unnamed.CallbackDispatcher2
import unnamed.CloudLivePusher
import unnamed.LiveEventNotifier

open class AudioCloudLivePlayer : LivePlayer<CloudLivePusher, LiveEventNotifier>() {
    /**
     * A change is forwarded only when the value differs; with no pusher it is only stored, and the
     * next full start overwrites it with ds.rightVolume.
     */
    var musicVolume: Float = 1.0f
        set(value) {
            if (field != value) {
                field = value
                cloudLive?.setMusicVolume(value)
            }
        }
    var voiceVolume: Float = 1.0f
        set(value) {
            if (field != value) {
                field = value
                cloudLive?.setVoiceVolume(value)
            }
        }

    /**
     * Unlike the other setters, this one forwards every assignment, even an unchanged one.
     */
    var headbackOn = false
        set(value) {
            field = value
            cloudLive?.setHeadBackOn(if (value) 1 else 0)
        }

    var headphoneOn: Boolean = false
        set(value) {
            if (field != value) {
                field = value
                cloudLive?.setHeadphoneOn(if (value) 1 else 0)
            }
        }

    /**
     * Null before the first full start and after release; protected, so subclasses can reach it.
     */
    protected var cloudLive: CloudMusicLive? = null
    private val realListener = CallbackDispatcher2()

    override fun preload(ds: CloudLivePusher) {

    }

    override fun unpreload(ds: CloudLivePusher) {

    }

    override fun release(recycle: Boolean) {
        super.release(recycle)

        // The dispatcher is registered through a static CloudMusicLive call, so it is unset here,
        // but only when a pusher exists.
        cloudLive?.let { CloudMusicLive.unsetEventNotifyListener(realListener) }
        cloudLive?.destroy()
        cloudLive = null
    }


    override fun stop() {
        // The pusher and its listener are kept, so a later start with the same URL and pusher can
        // resume streaming.
        if (cloudLive?.isRecording == true) {

            cloudLive?.stopLiveStreaming()
        }
    }

    override fun addCallback(callback: LiveEventNotifier) {
        realListener.addCallback(callback)
    }

    override fun removeCallback(callback: LiveEventNotifier) {
        realListener.removeCallback(callback)
    }

    override fun start(ds: CloudLivePusher) {
        if (ds.pushUrl.isEmpty()) {
            return
        }
        // Fast path: same URL and equal pusher. Streaming restarts only if it is not recording,
        // and both super.start and the full setup are skipped.
        if (dataSource?.pushUrl == ds.pushUrl && cloudLive == ds.cloud) {
            if (cloudLive?.isRecording != true) {
                cloudLive?.setMusicMode(0)
                cloudLive?.setRtmpUrlPath(ds.pushUrl, 1)
                cloudLive?.startLiveStreaming()
            }
            return
        }
        super.start(ds)

        // The listener is unset while cloudLive still points to the old pusher.
        cloudLive?.let { CloudMusicLive.unsetEventNotifyListener(realListener) }
        cloudLive = ds.cloud

        cloudLive?.apply {
            CloudMusicLive.setOnEventNotifyListener(realListener)
            //开启日志，用于debug
            setLogOutput(if (AppUtils.isAppDebug()) 1 else 0)
            //开启音频直播模式
            setAudioLive(1)
            //关闭视频直播的硬编码
            setVideoCodecHW(false)
            //设置伴音模式
            setMusicMode(0)

            setVideoFpsBitrate(
                15,
                1843200
            )
            setRtmpUrlPath(ds.pushUrl, 1)
            //设置初始音量
            setMusicVolume(ds.rightVolume)
            // Keeps the property in step with the value just sent. The setter sends it again only
            // if it differs from the stored value.
            this@AudioCloudLivePlayer.musicVolume = ds.rightVolume
            //设置初始音量
            setVoiceVolume(ds.leftVolume)
            this@AudioCloudLivePlayer.voiceVolume = ds.leftVolume
            //卡顿相关参数，-1 表示不设置
            if (ds.settings.lagWorseTime != -1) {
                setLagWorseTime(ds.settings.lagWorseTime)
            }
            if (ds.settings.lagWorseRatio != -1) {

                setLagWorseRatio(ds.settings.lagWorseRatio)
            }
            if (ds.settings.minAudioBandWidth != -1) {

                setMinAudioBandWidth(ds.settings.minAudioBandWidth)
            }
        }

        // cloudLive is already the new pusher, so this setter forwards ds.isPaused to it.
        headbackOn = ds.isPaused

        cloudLive?.startLiveStreaming()
    }

    fun getCurrentVolume(): Float {
        // A null pusher gives 0. Otherwise the value is divided by 96, so 48 gives 0.5.
        return (cloudLive?.currentVolumeDB ?: 0) / 96f
    }

    companion object {
        const val VOICE_VOLUME = "VOICE_VOLUME"
        const val MUSIC_VOLUME = "MUSIC_VOLUME"
        const val HEAD_BACK = "HEAD_BACK"
    }
}
