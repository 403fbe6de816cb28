/*
 * Builds and runs the local media side of a video call: one camera view, a CloudMusicLive instance
 * on top of it, and an accelerometer, all created together the first time a video request arrives.
 * createCallSession puts these objects, plus any renderer view from initRenderView, into the
 * session it returns, so initRenderView must run first or the session gets a null view. Beauty
 * values go from BeautyPreferences into the beautyParam LiveData and onto the camera view. Filters
 * and stickers are read from stored preferences, downloaded into the "vchat" cache directory when
 * needed, and applied to the same view. release nulls every object so the next video request
 * builds a new set.
 */
package com.netease.bae.message.impl.vchat.player

import android.graphics.drawable.Drawable
import android.view.View
import androidx.lifecycle.MutableLiveData
import com.alivc.rtc.AliRtcEngine
import com.netease.appcommon.extensions.setValueOrPost
import com.netease.bae.message.impl.beauty.LiveMediaCameraView
import com.netease.bae.message.impl.vchat.beauty.BeautyParam
import com.netease.bae.message.impl.vchat.beauty.BeautyPreferences
import com.netease.bae.message.impl.vchat.beauty.filter.VideoFilterPreferenceHelper
import com.netease.bae.message.impl.vchat.beauty.motionsticker.VideoStickerPreferenceStore
import com.netease.bae.user.i.Session
import com.netease.cloudmusic.common.ApplicationWrapper
import com.netease.cloudmusic.ditto.structure.DittoManager
import com.netease.cloudmusic.media.live.CloudMusicLive
import com.netease.cloudmusic.media.record.utils.Accelerometer
import com.netease.cloudmusic.media.record.widget.MediaCameraView
import com.netease.cloudmusic.utils.FileUtils
import com.netease.lava.nertc.sdk.video.NERtcVideoView
import io.agora.rtc.RtcEngine
import java.io.File
import meta.Request
import unnamed.AppLogger
import unnamed.BeautySettingItem
import unnamed.BeautyType
import unnamed.BILogEvent
import unnamed.CacheDirs
import unnamed.CloudLiveSession
import unnamed.DataSource4
import unnamed.ImageRequest2
import unnamed.EngineType
import unnamed.MoshiFactory
import unnamed.RtcChannelSession
import unnamed.WeakContextTarget
import unnamed.toProvider

class VideoCallController {
    /**
     * Set only by initCamera and cleared by release; every beauty, filter and sticker call goes
     * through ?. and does nothing while it is null.
     */
    var cameraView: MediaCameraView? = null
        private set
    private var player: CameraVideoSource? = null
    private var live: CloudMusicLive? = null
    private var accelerometer: Accelerometer? = null

    val beautyParam = MutableLiveData<BeautyParam?>()
    /**
     * The first callback publishes the param and, when it is non-null, pushes it to the camera
     * through onBeautyChanged; the second callback only clears the LiveData and leaves the
     * camera's current values unchanged.
     */
    val beautyProcessor: BeautyPreferences by lazy {
        BeautyPreferences({
            beautyParam.setValueOrPost(it)
            it?.onBeautyChanged()
        }, {
            beautyParam.setValueOrPost(null)
        })
    }
    var renderView: View? = null
        private set

    /**
     * Starts as true, then mirrors whatever flag the CameraVideoSource face-result callback
     * reports.
     */
    val readyState = MutableLiveData<Boolean>(true)

    private fun BeautyParam.onBeautyChanged() {
        applyBeautyParam(this)
    }

    /**
     * 创建呼叫会话
     */
    fun createCallSession(request: Request): DataSource4 {
        // Falls back to 1 when there is no profile.
        val userNo = (Session.instance.profile?.userNo ?: 1)
        // For video, initCamera runs first so that player, live and renderView already hold values
        // when they are copied into the CloudLiveSession; initCamera returns Unit, which let
        // ignores. Audio-only calls get an RtcChannelSession with no media objects.
        val session = if (request.isVideo()) {
            initCamera(request.toProvider()).let {
                return@let CloudLiveSession(
                    request.channel,
                    request.toProvider(),
                    request.token,
                    userNo,
                    request.targetNo
                ).apply {
                    playerSession = player
                    cloudMusicLive = live
                    view = renderView
                }
            }
        } else {
            RtcChannelSession(
                request.channel,
                request.toProvider(),
                request.token,
                userNo,
                request.targetNo
            )
        }
        return session
    }

    /**
     * 初始化视频引擎
     */
    fun prepareVideo(request: Request) {
        // Lets the camera start before the session exists; a later createCallSession reuses the
        // same objects because initCamera is guarded.
        if (request.isVideo()) {
            initCamera(request.toProvider())
        }
    }

    private fun initCamera(engineType: EngineType) {
        // Because of this guard, a second call with a different engine type keeps the first
        // CameraVideoSource and its engine type until release.
        if (cameraView == null) {
            cameraView = LiveMediaCameraView(ApplicationWrapper.getInstance()).apply {
                setDefaultFrontCamera(true)//设置前置摄像头
                setDisplayScreenMode(1)
                //预览分辨率固定为360*640
                setDstVideoWxH(360, 640)
                setNeBeautyEnable(true)
                checkNeLicence()
                player = CameraVideoSource(this, engineType, 360, 640).apply {
                    setFaceResultCallback {
                        readyState.setValueOrPost(it)
                    }
                }
                // Each time the surface is created, the stored filter and sticker are applied
                // again and beauty values are reloaded in the background; the reload reaches the
                // camera through the beautyProcessor callback.
                setOnSurfaceCreatedListener {
                    applyEffects()
                    resetBeauty()
                }
            }

            // Wraps the same camera view at the same 360x640 size as the preview and the
            // CameraVideoSource.
            live = CloudMusicLive(
                ApplicationWrapper.getInstance(),
                cameraView,
                360,
                640
            ).apply {
                setNeBeautyEnable(true)
                setMusicMode(0)
                setMusicOutInfo(44100, 1)
            }

            // Started here and stopped only in release.
            accelerometer = Accelerometer(ApplicationWrapper.getInstance())
            accelerometer!!.start()
        }
    }

    /**
     * Logs the param as JSON, then sets six values; a null param or null field uses the literal
     * default, so a null param gives smoother 0.44f and nose 0.0f.
     */
    private fun applyBeautyParam(it: BeautyParam?) {
        cameraView?.apply {
            MoshiFactory.build().adapter(BeautyParam::class.java).toJson(it).run {
                AppLogger.log(
                    "DataSourceProvider",
                    "param:${this}"
                )
            }
            setNeBeautyParam(3, it?.smoother ?: 0.44f)//磨皮
            setNeBeautyParam(2, it?.whitening ?: 0.52f)//美白
            setNeBeautyParam(8, it?.enlarge ?: 0.39f)//大眼
            setNeBeautyParam(11, it?.slimming ?: 0.46f)//美体
            setNeBeautyParam(9, it?.smallface ?: 0.7f)//瘦脸
            setNeBeautyParam(4, it?.nose ?: 0.0f)//瘦鼻
        }
    }

    /**
     * 视频引擎释放
     */
    fun release() {
        accelerometer?.stop()
        accelerometer = null
        live?.destroy()
        live = null
        cameraView?.onDestroy()
        cameraView = null
        player?.clearAndReset()
        player = null
        renderView = null
    }

    /**
     * The filter is cleared only when all three inputs are empty or zero; for example an empty url
     * with id 3 still goes on to the download.
     */
    fun loadFilter(url: String, md5: String, id: Long) {
        if (url.isEmpty() && md5.isEmpty() && id == 0L) {
            //没有设置滤镜
            setFilterLevel(0.5f)
            cameraView?.setFilter("")
            return
        }
        // The file name is keyed by id alone, so id 42 gives "filter_42" under the vchat cache
        // directory; unlike the sticker download, this request does not pass an md5.
        val path = "${CacheDirs.getDirPath("vchat")}${File.separator}filter_$id"
        DittoManager.getInstance().load(ImageRequest2.of(6).url(url).setPath(path).callback(object :
            WeakContextTarget(ApplicationWrapper.getInstance()) {
            override fun onLoadFailed(request: ImageRequest2, throwable: Throwable?) {
                super.onLoadFailed(request, throwable)
                BILogEvent.instance.doLog {
                    mspm = "videoFilter"
                    putExtra("step", "fail")
                    putExtra("trace", throwable?.stackTraceToString() ?: "")
                }
            }

            // The filter is applied only if the file really exists at the path when the load
            // finishes.
            override fun onLoaded(request: ImageRequest2, drawable: Drawable?) {
                super.onLoaded(request, drawable)
                if (File(path).exists()) {
                    cameraView?.setFilter(path)
                }
            }
        }))
    }

    /**
     * An existing resourceDir skips the download; "template.json" is the entry file name given
     * inside whichever directory is used.
     */
    fun loadSticker(url: String, md5: String, resourceDir: String) {
        if (url.isEmpty() && md5.isEmpty() && resourceDir.isEmpty()) {
            //没有设置贴纸
            cameraView?.setSticker("", "")
            return
        }
        if (File(resourceDir).exists()) {
            cameraView?.setSticker(resourceDir, "template.json")
            return
        }
        // The zip is named by md5 and unpacked into a sibling directory with the same name minus
        // ".zip".
        val dst = "${CacheDirs.getDirPath("vchat")}${File.separator}sticker_${md5}.zip"
        DittoManager.getInstance().load(ImageRequest2.of(6).url(url).md5(md5).setPath(dst).callback(object :
            WeakContextTarget(ApplicationWrapper.getInstance()) {
            override fun onLoadFailed(request: ImageRequest2, throwable: Throwable?) {
                super.onLoadFailed(request, throwable)
                BILogEvent.instance.doLog {
                    mspm = "videoSticker"
                    putExtra("step", "fail")
                    putExtra("trace", throwable?.stackTraceToString() ?: "")
                }
            }

            override fun onLoaded(request: ImageRequest2, drawable: Drawable?) {
                super.onLoaded(request, drawable)
                if (File(dst).exists()) {
                    val files = "${CacheDirs.getDirPath("vchat")}${File.separator}sticker_${md5}"
                    FileUtils.unZipFile(File(files), dst)
                    val file = File(files)
                    if (file.exists() && file.isDirectory) {
                        cameraView?.setSticker(files, "template.json")
                        // Stores the unpacked directory as the sticker path, so the next
                        // applyEffects takes the exists branch above instead of downloading again.
                        VideoStickerPreferenceStore.instance.loadMeta()?.apply {
                            copy(path = files).also {
                                VideoStickerPreferenceStore.instance.saveMeta(it)
                            }
                        }
                    }
                }
            }
        }))
    }

    /**
     * With no stored filter, the defaults clear the filter. setFilterLevel runs after loadFilter,
     * so a stored level replaces the 0.5f that loadFilter sets in its empty case.
     */
    fun applyEffects() {
        VideoFilterPreferenceHelper.instance.loadPreference().also {
            loadFilter(it?.url ?: "", it?.md5 ?: "", it?.id ?: 0L)
            setFilterLevel(it?.level ?: 0.5f)
        }
        VideoStickerPreferenceStore.instance.loadMeta().also {
            // Face detection is turned on only when a stored sticker has a non-empty url.
            setBeautyEnabled(!it?.url.isNullOrEmpty())
            loadSticker(it?.url ?: "", it?.md5 ?: "", it?.path ?: "")
        }
    }

    /**
     * Creates one renderer view for the request's engine type and keeps it until release; any
     * engine type besides AGORA, YUNXIN and ALI leaves it null.
     */
    fun initRenderView(request: Request) {
        if (!request.isVideo()) {
            return
        }
        if (renderView == null) {
            renderView = request.toProvider().let {
                when (it) {
                    EngineType.AGORA -> {
                        RtcEngine.CreateRendererView(ApplicationWrapper.getInstance())
                    }
                    EngineType.YUNXIN -> {
                        NERtcVideoView(ApplicationWrapper.getInstance())
                    }
                    EngineType.ALI -> {
                        AliRtcEngine.getInstance(ApplicationWrapper.getInstance())
                            .createRenderSurfaceView(ApplicationWrapper.getInstance())
                    }
                    else -> return@let null
                }
            }
        }
    }

    /**
     * Changes the current param in place and then saves it. A null item or unmatched type still
     * saves the unchanged param, and with no current param it saves null.
     */
    fun adjustBeauty(value: Float, item: BeautySettingItem?) {
        when (item?.type) {
            BeautyType.enlarge -> beautyProcessor.getCurrentParam()?.enlarge = value
            BeautyType.smoother -> beautyProcessor.getCurrentParam()?.smoother = value
            BeautyType.whitening -> beautyProcessor.getCurrentParam()?.whitening = value
            BeautyType.smallface -> beautyProcessor.getCurrentParam()?.smallface = value
            BeautyType.slimming -> beautyProcessor.getCurrentParam()?.slimming = value
            BeautyType.nose -> beautyProcessor.getCurrentParam()?.nose = value
            else -> Unit
        }

        beautyProcessor.saveParam(beautyProcessor.getCurrentParam())
    }

    /**
     * The result reaches the camera later, through the beautyProcessor callbacks.
     */
    private fun resetBeauty() {
        beautyProcessor.reloadInBackground()
    }

    /**
     * Toggles face detection on the CameraVideoSource and does not touch the beauty values.
     */
    fun setBeautyEnabled(enabled: Boolean) {
        player?.setFaceDetectEnabled(enabled)
    }

    fun setFilterLevel(level: Float) {
        cameraView?.setFilterLevel(level)
    }

    /**
     * Saves null as the beauty param, which drops the stored values.
     */
    fun clearBeautyParam() {
        beautyProcessor.saveParam(null)
    }

}
