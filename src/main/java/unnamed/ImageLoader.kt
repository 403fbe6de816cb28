/*
 * Sets up image detection and the image loader, then loads images into Drawee views. init builds
 * the approved host set and reads the release domain, passes both to ImageDetector, and then
 * initialises DittoManager with the loader path. Later loads go from loadImage through
 * loadThumbnail and loadLowToHighRes, and each step fills in fixed defaults. The IImage service
 * found through ServiceLocator does the actual load.
 */
package unnamed

import android.app.Application
import android.graphics.RectF

import com.facebook.drawee.drawable.ScalingUtils
import com.facebook.drawee.view.DraweeView
import com.netease.cloudmusic.core.iimage.IImage
import com.netease.cloudmusic.core.ilargeimagedetect.meta.ImageDetectConfig
import com.netease.cloudmusic.ditto.structure.DittoManager
import unnamed.ServiceLocator.service

object ImageLoader {

    fun init(context: Application, pathImage: String, pathImageLoader: String) {
        val config = ImageDetectConfig()
        // This host set is handed to ImageDetector together with the release domain read from
        // DomainConfig.
        val approvedDomains: HashSet<String> = HashSet()
        approvedDomains.add("img1.cdn.example")
        approvedDomains.add("img2.cdn.example")
        approvedDomains.add("img3.cdn.example")
        approvedDomains.add("img4.cdn.example")
        approvedDomains.add("img5.cdn.example")
        val releaseDomain = DomainConfig.getInstance().releaseDomain
        // ImageDetector is initialised before DittoManager, and each is given its own path from
        // the caller. config is passed by name after the positional arguments.
        ImageDetector.init(
            context,
            pathImage,
            "ImageCache",
            approvedDomains,
            releaseDomain,
            "thumbnail",
            "z",
            config = config
        )
        DittoManager.getInstance().init(pathImageLoader)
    }

    fun DraweeView<*>.displayImage(url: String?) {
        // Extension form, callable as view.displayImage(url) wherever this object's members are in
        // scope. It is the same as loadImage with no listener.
        loadImage(this, url)
    }

    fun loadImage(
        draweeView: DraweeView<*>,
        url: String?,
        listener: BaseControllerListener? = null
    ) {
        // Fixed defaults are used: download allowed, max size 2048, no progress, priority 0,
        // clipping on, no blur with radius 0, and no bounds or scale type. A null url is passed on
        // unchanged.
        loadThumbnail(
            draweeView,
            url,
            true,
            2048f,
            false,
            0,
            true,
            false,
            0f,
            null,
            null,
            listener
        )
    }

    /**
     * 加载图片
     *
     * @param view         目标View
     * @param url          原图Url
     * @param needDownload 是否允许下载图片
     * @param maxSize      最大图片尺寸
     * @param needProgress 是否加载动画
     * @param scaleType    缩放模式
     * @param listener     回调
     */
    private fun loadThumbnail(
        view: DraweeView<*>,
        url: String?,
        needDownload: Boolean,
        maxSize: Float,
        needProgress: Boolean,
        priority: Int,
        needClip: Boolean,
        needBlur: Boolean,
        blurRadius: Float,
        bounds: RectF?,
        scaleType: ScalingUtils.ScaleType?,
        listener: BaseControllerListener?,
    ) {
        // A single-image load is expressed as a low-to-high load with no low url. The
        // low-resolution size, clip and blur values repeat the high ones.
        loadLowToHighRes(
            view, null, url, needDownload,
            maxSize, needProgress, priority, needClip,
            needBlur, blurRadius, bounds, scaleType, listener,
            maxSize, needClip, blurRadius
        )
    }

    /**
     * 加载图片
     *
     * @param view          目标View
     * @param lowUrl        预加载原图Url
     * @param highUrl       高清图Url
     * @param needDownload  是否允许下载图片
     * @param maxSize       最大图片尺寸
     * @param needProgress  是否加载动画
     * @param scaleType     缩放模式
     * @param listener      回调
     * @param lowMaxSize    预加载图片最大尺寸
     * @param lowNeedClip   预加载图片是否裁切
     * @param lowBlurRadius 预加载图片是否模糊
     */
    private fun loadLowToHighRes(
        view: DraweeView<*>,
        lowUrl: String?,
        highUrl: String?,
        needDownload: Boolean,
        maxSize: Float,
        needProgress: Boolean,
        priority: Int,
        needClip: Boolean,
        needBlur: Boolean,
        blurRadius: Float,
        bounds: RectF?,
        scaleType: ScalingUtils.ScaleType?,
        listener: BaseControllerListener?,
        lowMaxSize: Float,
        lowNeedClip: Boolean,
        lowBlurRadius: Float
    ) {
        // The !! throws NullPointerException when ServiceLocator returns no IImage service, so
        // that service must be registered before any load runs.
        service(IImage::class.java)!!.loadImageLowToHighRes(
            view,
            lowUrl,
            highUrl,
            needDownload,
            maxSize,
            needProgress,
            priority,
            needClip,
            needBlur,
            blurRadius,
            bounds,
            scaleType,
            listener,
            lowMaxSize,
            lowNeedClip,
            lowBlurRadius
        )
    }
}
