/*
 * Gathers size and view details for images set on Fresco DraweeViews and passes them to
 * image-detect listeners. onImageSet turns the image extras into an ImageDetectInfo. For static
 * bitmaps it takes the memory size at once; for animations it waits until the first frame is
 * drawn. reportImageInfo then adds the view size, optional hierarchy text and the network-monitor
 * result before notifying listeners. getStackTrace gives stack text that onImageSet stores as
 * traceInfo. Every switch reads a config that is cached once it loads.
 */
package com.netease.cloudmusic.core.image.detect

import android.graphics.drawable.Animatable
import android.text.TextUtils
import android.view.View
import android.view.ViewGroup
import com.facebook.drawee.view.DraweeView
import com.facebook.fresco.animation.drawable.AnimatedDrawable2
import com.facebook.fresco.animation.frame.FrameScheduler
import com.facebook.imagepipeline.image.CloseableStaticBitmap
import com.facebook.imagepipeline.image.ImageInfo
import com.netease.cloudmusic.core.ilargeimagedetect.IImageDetectInterface
import com.netease.cloudmusic.core.ilargeimagedetect.meta.ImageDetectConfig
import com.netease.cloudmusic.core.ilargeimagedetect.meta.ImageDetectInfo
import com.netease.cloudmusic.core.ilargeimagedetect.monitor.IImageInfoCollector
import unnamed.ImageDetectInfos
import unnamed.ImageMonitorUtils
import unnamed.ServiceFacade
import unnamed.TiledBitmapImage

class ImageDetectReporter {

    companion object

    private var cachedConfig: ImageDetectConfig? = null

    private fun appendViewDescription(view: View, stringBuilder: StringBuilder) {
        stringBuilder.append("\n-")
        stringBuilder.append(view.javaClass.name)
        stringBuilder.append("(")
        stringBuilder.append(getViewResourceName(view))
        stringBuilder.append(")")
    }

    /**
     * Returns the cached config, or else asks the service. If the service is missing, or returns
     * null, nothing is cached, so the next call asks again.
     */
    private fun loadConfig(): ImageDetectConfig? {
        if (cachedConfig != null) {
            return cachedConfig
        }
        ServiceFacade.getService(IImageDetectInterface::class.java)
            ?.let { service ->
                cachedConfig = service.getImageDetectConfig()
                return cachedConfig
            }
        return null
    }

    private val isEnabled: Boolean
        get() {
            return loadConfig()?.enabled ?: false
        }

    /**
     * With no config there is no depth limit, so buildViewHierarchy walks all the way up to the
     * root.
     */
    private val maxParentDepth: Int
        get() {
            return loadConfig()?.maxParentDepth ?: Int.MAX_VALUE
        }

    // 是否打印堆栈
    private val isStackTraceEnabled: Boolean
        get() {
            return loadConfig()?.stackTraceEnabled ?: false
        }

    // 是否记录view层级信息
    private val isViewInfoEnabled: Boolean
        get() {
            return loadConfig()?.viewInfoEnabled ?: false
        }

    /**
     * Falls back to no_id when the view is null, has no id, or getResourceName throws, so building
     * the hierarchy text does not fail here.
     */
    private fun getViewResourceName(view: View?): String {
        view ?: return "no_id"
        if (view.id == View.NO_ID) {
            return "no_id"
        } else {
            return runCatching {
                view.resources.getResourceName(view.id)
            }.getOrNull() ?: "no_id"
        }
    }

    /**
     * Writes the context class name, then one "-" line for the Drawee view and one for each
     * ViewGroup ancestor. A parent that is not a ViewGroup still counts toward maxParentDepth but
     * is not printed. For example, with a depth of 2 and two ViewGroup parents, three view lines
     * are written.
     */
    private fun buildViewHierarchy(view: DraweeView<*>?): String? {
        val view = view ?: return null
        val sb = StringBuilder()
        if (view.context != null) {
            sb.append(view.context.javaClass.name)
        }
        appendViewDescription(view, sb)
        var parent = view.parent
        var parentCount = 0
        val maxParentDepth = maxParentDepth
        while (parent != null && parentCount < maxParentDepth) {
            if (parent is ViewGroup) {
                appendViewDescription(parent, sb)
            }
            parentCount++
            parent = parent.parent
        }
        return sb.toString()
    }

    /**
     * Fills in the page and the measured view size. It adds the hierarchy only when view info is
     * on and a size is above its configured limit. It then finishes the monitor record for this
     * URL and notifies the listeners.
     */
    private fun reportImageInfo(view: DraweeView<*>?, info: ImageDetectInfo) {
        if (view != null) {
            info.page = view.context.javaClass.name
            info.viewWidth = view.measuredWidth
            info.viewHeight = view.measuredHeight
            loadConfig()?.let { config ->
                if (isViewInfoEnabled && (info.fileSize > config.maxFileSize || info.memorySize > config.maxMemorySize)) {
                    info.viewInfo = buildViewHierarchy(view)
                }
            }
        }
        val meta = ServiceFacade.getService(IImageInfoCollector::class.java)
            ?.finish(info.url, info)
        /**
         * 三种情况不计入正常流量
         */
        if ((ImageMonitorUtils.isImageMonitorEnabled() && meta?.isInCache != false) || !ImageMonitorUtils.isHttpUrl(
                info.url
            )
        ) {
            // fileSize is set to 0 when monitoring is on and the meta is null or reports a cache
            // hit, or when the URL is not HTTP. For example, a cached image with monitoring on
            // reports fileSize 0.
            info.fileSize = 0
        }
        ServiceFacade.getService(IImageDetectInterface::class.java)
            ?.getImageDetectListeners()
            ?.forEach {
                it.onImageDetected(info)
            }
    }

    /**
     * Returns null unless detection and stack tracing are both on. Otherwise it joins every frame
     * of the current thread's stack, one per line, and that includes the getStackTrace frames
     * themselves.
     */
    fun getStackTrace(): String? {
        if (!isEnabled) return null
        return if (isStackTraceEnabled) {
            val currentThread = Thread.currentThread()
            val stackTrace = currentThread.stackTrace
            TextUtils.join("\n", stackTrace)
        } else {
            null
        }

    }

    fun onImageSet(
        draweeView: DraweeView<*>?,
        imageInfo: ImageInfo?,
        anim: Animatable?,
        stackTrace: String?
    ) {
        imageInfo ?: return
        if (!isEnabled) return
        val extra = imageInfo.extras
        val info = ImageDetectInfos.toImageDetectInfo(extra)

        info.traceInfo = stackTrace
        // An animation has no memory size until its backend exists. So the report waits for the
        // first draw with a non-null animationBackend, and then the listener removes itself so it
        // reports only once.
        if (anim is AnimatedDrawable2) {
            anim.setDrawListener(object :AnimatedDrawable2.DrawListener{
                private var isFirstDraw:Boolean = true

                override fun onDraw(
                    animatedDrawable2: AnimatedDrawable2?,
                    frameScheduler: FrameScheduler?,
                    frameNumber: Int,
                    isDrawCompleted: Boolean,
                    isLoopIteration: Boolean,
                    lastDrawStartMs: Long,
                    lastDrawEndMs: Long,
                    tryGetFrameTimeMs: Long,
                    waitForFrameTimeMs: Long,
                    decodeTimeMs: Long,
                    webpFrameDrawTimeMs: Long,
                    totalTimeMs: Long,
                ) {
                    if (isFirstDraw && animatedDrawable2 != null && animatedDrawable2.animationBackend != null) {
                        isFirstDraw = false
                        info.frameCount = animatedDrawable2.frameCount
                        info.memorySize = animatedDrawable2.animationBackend?.sizeInBytes ?: 0
                        reportImageInfo(draweeView, info)
                        anim.setDrawListener(null)
                    }
                }

            })
        } else {
            // Only these two types supply a memory size. Any other static image keeps the
            // memorySize that came from the extras conversion.
            if (imageInfo is CloseableStaticBitmap) {
                info.memorySize = imageInfo.sizeInBytes
            } else if (imageInfo is TiledBitmapImage) {
                info.memorySize = imageInfo.sizeInBytes
            }
            reportImageInfo(draweeView, info)
        }
    }

}
