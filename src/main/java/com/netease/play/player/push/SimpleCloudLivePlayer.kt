/*
 * Drives the same push lifecycle as the audio player, with the same fast path for an equal pusher
 * and URL. A full start here applies only the lag limits, listener, monitoring and volumes before
 * setting the URL and starting. The class also handles camera view access, sound effects, music
 * playback and beauty filter levels. The filter levels come from JSON strings whose integer values
 * are scaled by 1/1000. All pusher calls use the current cloudLive, so calls made before start or
 * after release only store values or do nothing.
 */
package com.netease.play.player.push

import com.netease.cloudmusic.media.live.CloudMusicLive
import com.netease.cloudmusic.media.record.widget.MediaCameraView
import com.netease.play.player.LivePlayer
import com.netease.play.player.effect.AudioEffectHelper
import org.json.JSONException
import org.json.JSONObject
import unnamed.CallbackDispatcher2
import unnamed.CloudLivePusher
import unnamed.FileJsonParams
import unnamed.LiveEventNotifier
import unnamed.LiveNoticeParams
import unnamed.getOrCreateJobScope

class SimpleCloudLivePlayer() : LivePlayer<CloudLivePusher, LiveEventNotifier>() {
    private var cameraView: MediaCameraView? = null
    private var audioEffectHelper: AudioEffectHelper? = null
    var musicVolume: Float = 1.0f
        set(value) {
            if (field != value) {
                field = value
                cloudLive?.setMusicVolume(value)
            }
        }

    /**
     * The helper is created on first use and then reused. A non-empty path takes precedence over
     * json, and when both are empty nothing happens. cloudLive is passed as-is, even when null.
     */
    fun setSoundEffect(param: FileJsonParams) {
        if (null == audioEffectHelper) {
            audioEffectHelper =
                AudioEffectHelper(getOrCreateJobScope())
        }

        if (!param.path.isNullOrEmpty()) {
            audioEffectHelper!!.setSoundEffectWithPath(param.path, cloudLive)
        } else if (!param.json.isNullOrEmpty()) {
            audioEffectHelper!!.setSoundEffectWithJsonStr(param.json, cloudLive)
        }

    }
    var mFilterBeauty: LiveNoticeParams? = null
        set(value) {
            // A null or equal value is ignored, so the field is never cleared. Level and type are
            // applied only when set.
            val same = field == value
            if (!same && value != null) {
                field = value
                value.level?.let {
                    cloudLive?.setFilterLevel(it.toFloat())
                }
                value.type?.let {
                    cloudLive?.setFilterType(it)
                }
                if (!value.title.isNullOrEmpty()) {
                    try {
                        // A malformed title string skips all four of its levels but not the
                        // description block. A missing key gives optInt 0, which becomes 0f.
                        val jsonObject = JSONObject(value.title!!)
                        // Example: {"white":500} gives setWhiteLevel(0.5).
                        cloudLive?.setWhiteLevel(jsonObject.optInt("white") * 1f / 1000)
                        cloudLive?.setShrinkFaceLevel(jsonObject.optInt("shrinkface") * 1f / 1000)
                        cloudLive?.setSmoothLevel(jsonObject.optInt("smooth") * 1f / 1000)
                        cloudLive?.setEnLargeEyeLevel(jsonObject.optInt("enlargeeye") * 1f / 1000)
                    } catch (e: JSONException) {
                        e.printStackTrace()
                    }
                }

                if (!value.description.isNullOrEmpty()) {
                    try {
                        // Parsed on its own, so an error here leaves the title levels already
                        // applied.
                        val jsonObject = JSONObject(value.description!!)
                        cloudLive?.setThinFaceLevel(jsonObject.optInt("thinface") * 1f / 1000)
                        cloudLive?.setFaceJawLevel(jsonObject.optInt("facejaw") * 1f / 1000)
                        cloudLive?.setSmallNoseLevel(jsonObject.optInt("smallnose") * 1f / 1000)
                        cloudLive?.setWhitenTeethLevel(jsonObject.optInt("whitenteeth") * 1f / 1000)
                        cloudLive?.setBrightEyeLevel(jsonObject.optInt("eyesangle") * 1f / 1000)
                        cloudLive?.setEyesDistanceLevel(jsonObject.optInt("eyesdistance") * 1f / 1000)
                    } catch (e: JSONException) {
                        e.printStackTrace()
                    }
                }
            }
        }

    // 读取时返回推流端当前的人声音量
    var voiceVolume: Float = 1.0f
        get() = cloudLive?.getVoiceVolume() ?: 0.0f
        set(value) {
            // The getter reads the pusher, and reading with no pusher gives 0.0f. This comparison
            // uses the backing field, so it checks against the last assigned value, not the
            // pusher's current one.
            if (field != value) {
                field = value
                cloudLive?.setVoiceVolume(value)
            }
        }

    fun startSoundPlay(path:String?){

        // A null path does nothing. Otherwise the effect is added with 0 and music play starts on
        // the pusher.
        path?.let {
            cloudLive?.addSoundEffect(path, 0)
            cloudLive?.startMusicPlay()
        }

    }

    var headbackOn = false
        set(value) {
            // Forwarded on every assignment, even an unchanged one.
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

    private var cloudLive: CloudMusicLive? = null
    private val realListener = CallbackDispatcher2()

    override fun preload(ds: CloudLivePusher) {

    }

    override fun unpreload(ds: CloudLivePusher) {

    }

    override fun release(recycle: Boolean) {
        super.release(recycle)

        cloudLive?.let { CloudMusicLive.unsetEventNotifyListener(realListener) }
        cloudLive?.destroy()
        cloudLive = null
    }


    override fun stop() {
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
        // Fast path as in the audio player: streaming restarts only if it is not recording, and
        // the setup below is skipped.
        if (dataSource?.pushUrl == ds.pushUrl && cloudLive == ds.cloud) {
            if (cloudLive?.isRecording != true) {
                cloudLive?.setMusicMode(0)
                cloudLive?.setRtmpUrlPath(ds.pushUrl, 1)
                cloudLive?.startLiveStreaming()
            }
            return
        }
        super.start(ds)

        cloudLive?.let { CloudMusicLive.unsetEventNotifyListener(realListener) }
        cloudLive = ds.cloud
        // No audio mode, codec or bitrate settings are applied here. The listener is registered
        // after the lag limits.
        cloudLive?.apply {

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
            CloudMusicLive.setOnEventNotifyListener(realListener)
        }

        headbackOn = ds.isPaused
        // The setters forward only changed values, so the explicit calls that follow make sure the
        // new pusher gets both volumes.
        musicVolume = ds.rightVolume
        cloudLive?.setMusicVolume(ds.rightVolume)
        voiceVolume = ds.leftVolume
        cloudLive?.setVoiceVolume(ds.leftVolume)
        // The URL is set last, just before streaming starts.
        cloudLive?.setRtmpUrlPath(ds.pushUrl, 1)
        cloudLive?.startLiveStreaming()

    }

    fun getCameraView(): MediaCameraView?{
        // A view set through setCameraView takes precedence over the pusher's own.
        return cameraView ?: cloudLive?.mCameraView
    }

    fun setCameraView(cameraView: MediaCameraView?) {
        this.cameraView = cameraView
    }

    fun getCurrentVolume(): Float {
        // A null pusher gives 0. Otherwise the value is divided by 96.
        return (cloudLive?.currentVolumeDB ?: 0) / 96f
    }

    fun setVolume(volume: Int) {
        // Takes 0–100, so 80 sends 0.8. The voiceVolume backing field is not updated, so a later
        // assignment equal to that field is not forwarded.
        cloudLive?.setVoiceVolume(volume / 100.0f)
    }

}
