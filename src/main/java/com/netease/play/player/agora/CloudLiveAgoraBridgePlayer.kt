/*
 * Bridges the data source's CloudMusicLive sound-card engine into the Agora audio path. When the
 * engine is created, it sets the recording and playback frames to the same format. It installs an
 * observer that gives each recorded frame to CloudMusicLive as mic data and then passes the same
 * buffers to CloudMusicLive's music record and playback calls. start and stop turn
 * CloudMusicLive's event listener for the data source profile on and off around the base
 * lifecycle. release destroys CloudMusicLive unless keepLive is set, and sound effects go through
 * an AudioEffectHelper that is created lazily.
 */
package com.netease.play.player.agora

import com.netease.cloudmusic.media.live.CloudMusicLive
import com.netease.play.player.effect.AudioEffectHelper
import io.agora.rtc.IAudioFrameObserver
import io.agora.rtc.RtcEngine
import unnamed.BaseVoiceChannel
import unnamed.FileJsonParams
import unnamed.getOrCreateJobScope

/**
 * 负责声卡和声网桥接
 */
open class CloudLiveAgoraBridgePlayer : AgoraPlayer() {

    /**
     * Created on the first setSoundEffect call and reused afterwards.
     */
    protected var audioEffectHelper: AudioEffectHelper? = null

    /**
     * 设置背景音乐/伴奏的音量
     */
    var musicVolume = 1f
        set(value) {
            // Equal values are ignored; a new value is stored even when no CloudMusicLive exists,
            // and is then only pushed if one does.
            if (field != value) {
                field = value
                dataSource?.cloudMusicLive?.setMusicVolume(field)
            }
        }

    override fun onServiceCreate(engine: RtcEngine) {
        dataSource?.cloudMusicLive?.setMusicMode(1)
        dataSource?.cloudMusicLive?.setMusicOutInfo(44100, 1)
        // Both directions use 44100 Hz, one channel and 882 samples per call, so each callback
        // carries 882 / 44100 = 20 ms of audio, matching the rate and channel count given to
        // setMusicOutInfo above.
        micService?.setRecordingAudioFrameParameters(44100, 1, 2, 882)
        micService?.setPlaybackAudioFrameParameters(44100, 1, 2, 882)
        micService?.setAudioFrameObserver(object : IAudioFrameObserver {
            override fun onRecordFrame(
                buffer: ByteArray,
                type: Int,
                samplesPerChannel: Int,
                bytesPerSample: Int,
                channels: Int
            ): Boolean {
                // The recorded mic frame goes to CloudMusicLive first, and only then is the same
                // buffer passed to getMusicRecordData with its full length.
                dataSource?.cloudMusicLive?.setExternalMicData(
                    buffer, buffer.size, bytesPerSample, channels
                )
                dataSource?.cloudMusicLive?.getMusicRecordData(buffer, buffer.size, 0L)
                return true
            }

            override fun onPlaybackFrame(
                buffer: ByteArray,
                type: Int,
                samplesPerChannel: Int,
                bytesPerSample: Int,
                channels: Int
            ): Boolean {
                dataSource?.cloudMusicLive?.getMusicPlaybackData(buffer, buffer.size, 0L)
                return true
            }

            // Agora 3.4 also offers the frames before and after mixing; they are not wanted here.
            override fun onPlaybackFrameBeforeMixing(samples: ByteArray?, numOfSamples: Int, bytesPerSample: Int, channels: Int, samplesPerSec: Int, uid: Int): Boolean = false

            override fun onMixedFrame(samples: ByteArray?, numOfSamples: Int, bytesPerSample: Int, channels: Int, samplesPerSec: Int): Boolean = false

            override fun isMultipleChannelFrameWanted(): Boolean = false

            override fun onPlaybackFrameBeforeMixingEx(samples: ByteArray?, numOfSamples: Int, bytesPerSample: Int, channels: Int, samplesPerSec: Int, uid: Int, channelId: String?): Boolean = false
        })
        micService?.adjustEarMonitoringVolume(100)
        // The initial headback state follows isPaused, defaulting to false.
        setHeadBack(dataSource?.isPaused ?: false)
        // The data source volume is scaled by 200: the default 1f pushes 200 and 0.5f pushes 100.
        setVolume(((dataSource?.volume ?: 1f) * 200).toInt())
    }

    override fun release(keepLive: Boolean) {
        // The base release runs first, stopping and destroying the mic service; CloudMusicLive is
        // kept when keepLive is true.
        super.release(keepLive)
        if (!keepLive) {
            dataSource?.cloudMusicLive?.destroy()
        }
    }

    /**
     * 配置声效
     */
    fun setSoundEffect(param: FileJsonParams) {
        if (null == audioEffectHelper) {
            audioEffectHelper = AudioEffectHelper(this.getOrCreateJobScope())
        }
        // path takes priority over json; if both are empty, no effect is applied, but the helper
        // has still been created.
        if (!param.path.isNullOrEmpty()) {
            audioEffectHelper!!.setSoundEffectWithPath(param.path, dataSource?.cloudMusicLive)
        } else if (!param.json.isNullOrEmpty()) {
            audioEffectHelper!!.setSoundEffectWithJsonStr(
                param.json,
                dataSource?.cloudMusicLive
            )
        }
    }

    fun startSoundPlay(path: String?) {
        // A null path is ignored; otherwise the file is added through addSoundEffect and music
        // playback starts.
        if (path != null) {
            dataSource?.cloudMusicLive?.addSoundEffect(path, 0)
            dataSource?.cloudMusicLive?.startMusicPlay()
        }
    }

    override fun stop() {
        super.stop()
        dataSource?.cloudMusicLive?.let { CloudMusicLive.unsetEventNotifyListener(dataSource?.profile) }
    }

    override fun start(ds: BaseVoiceChannel) {
        // The listener for the current profile is cleared before the base start and set again
        // afterwards for whatever dataSource then holds.
        dataSource?.cloudMusicLive?.let { CloudMusicLive.unsetEventNotifyListener(dataSource?.profile) }
        super.start(ds)
        dataSource?.cloudMusicLive?.let { CloudMusicLive.setOnEventNotifyListener(dataSource?.profile) }
    }
}
