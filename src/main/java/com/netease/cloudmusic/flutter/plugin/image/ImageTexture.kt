/*
 * Renders one image into a Flutter texture by drawing an Android Drawable onto the texture's
 * Surface. setImage first resets the previous state and resolves res, asset and theme URIs. It
 * then either picks a theme drawable directly or builds a Fresco hierarchy and controller and
 * draws the hierarchy's top-level drawable. Redraws happen on the main thread whenever the current
 * drawable invalidates itself. When the caller gives no size, the decoded image size is adopted
 * and reported over a per-texture method channel.
 */
package com.netease.cloudmusic.flutter.plugin.image

import android.graphics.Bitmap
import android.graphics.Color
import android.graphics.Rect
import android.graphics.drawable.Animatable
import android.graphics.drawable.BitmapDrawable
import android.graphics.drawable.ColorDrawable
import android.graphics.drawable.Drawable
import android.net.Uri
import android.os.Handler
import android.os.Looper
import android.view.Surface
import com.facebook.datasource.DataSource
import com.facebook.drawee.drawable.ScalingUtils
import com.facebook.drawee.generic.GenericDraweeHierarchy
import com.facebook.drawee.generic.GenericDraweeHierarchyBuilder
import com.facebook.drawee.interfaces.DraweeController
import com.facebook.imagepipeline.bitmaps.PlatformBitmapFactory
import com.facebook.imagepipeline.core.ExecutorSupplier
import com.facebook.imagepipeline.image.ImageInfo
import com.netease.cloudmusic.common.ApplicationWrapper
import com.netease.cloudmusic.core.iimage.IImage
import io.flutter.embedding.engine.plugins.FlutterPlugin
import io.flutter.plugin.common.BinaryMessenger
import io.flutter.plugin.common.MethodChannel
import io.flutter.view.TextureRegistry
import kotlin.math.roundToInt
import unnamed.BaseControllerListener
import unnamed.ButtonStyle
import unnamed.ImageInfo2
import unnamed.ServiceFacade

class ImageTexture(
    val textureEntry: TextureRegistry.SurfaceTextureEntry, messenger: BinaryMessenger,
    private val flutterAssets: FlutterPlugin.FlutterAssets
) {
    /**
     * Texture size is kept in physical pixels, and 0 means unknown. With an unknown size,
     * drawFrame leaves the buffer size alone and onFinalImageSet fills the size in from the
     * decoded image.
     */
    private var textureWidth: Int = 0
    private var textureHeight: Int = 0
    /**
     * Holds the last non-theme request. applyHierarchy compares the next request against it and
     * updates only what changed.
     */
    private var request: ImageInfo2? = null
    /**
     * Created once and reused by every later non-theme setImage.
     */
    private var hierarchy: GenericDraweeHierarchy? = null
    private var dataSource: DataSource<*>? = null
    private var controller: DraweeController? = null
    private var drawable: Drawable? = null
    /**
     * Kept as a field because a Drawable holds its callback only weakly. Without this reference
     * the callback could be collected and redraws would stop.
     */
    private var callback: Drawable.Callback? = null
    private val surface: Surface = Surface(textureEntry.surfaceTexture())
    /**
     * The channel name includes the texture id, so each texture has its own channel.
     */
    private val channel: MethodChannel = MethodChannel(messenger, "com.netease.cloudmusic.flutter.plugin/image_" + textureEntry.id())
    private val appWrapper: ApplicationWrapper = ApplicationWrapper.getInstance()
    private val handler: Handler = Handler(Looper.getMainLooper())
    private val bounds: Rect = Rect()

    companion object

    /**
     * An empty string keeps the builder's default. Any unrecognised name falls back to
     * CENTER_CROP.
     */
    private fun mapScaleType(scaleType: String): ScalingUtils.ScaleType {
        return when (scaleType) {
            "CENTER_INSIDE" -> ScalingUtils.ScaleType.CENTER_INSIDE
            "CENTER" -> ScalingUtils.ScaleType.CENTER
            "FIT_XY" -> ScalingUtils.ScaleType.FIT_XY
            "" -> GenericDraweeHierarchyBuilder.DEFAULT_ACTUAL_IMAGE_SCALE_TYPE
            else -> ScalingUtils.ScaleType.CENTER_CROP
        }
    }

    private fun parseUri(rawUri: String): Pair<String, Uri> {
        val uri = Uri.parse(rawUri)
        var uriStr = rawUri
        when (uri.scheme) {
            "res" -> {
                val assetUrl = uri.path?.takeIf { it.length > 1 }?.let {
                    it.substring(1)
                }
                uriStr = assetUrl?.let {
                    uri.buildUpon()
                        .path(
                            appWrapper.resources.getIdentifier(
                                it,
                                "drawable",
                                appWrapper.packageName
                            ).toString()
                        ).toString()
                } ?: ""
            }
            "asset" -> {
                val assetUrl = uri.path?.takeIf { it.length > 1 }?.let {
                    it.substring(1)
                }
                uriStr = assetUrl?.let {
                    uri.buildUpon()
                        .path(flutterAssets.getAssetFilePathByName(it)).toString()
                } ?: ""
            }
        }
        return uriStr to uri
    }

    /**
     * Does nothing until a drawable exists. With a known size, the buffer is resized and the full
     * rect is locked. Otherwise the whole surface is locked at its current buffer size, which is
     * 1x1 after reset. The drawable is stretched to the canvas size before drawing.
     */
    private fun drawFrame() {
        val current = drawable ?: return

        val resized = textureWidth > 0 && textureHeight > 0
        if (resized) {
            bounds.set(0, 0, textureWidth, textureHeight)
            textureEntry.surfaceTexture().setDefaultBufferSize(textureWidth, textureHeight)
        }
        val canvas = surface.lockCanvas(if (resized) bounds else null)
        current.setBounds(0, 0, canvas.width, canvas.height)
        current.draw(canvas)
        surface.unlockCanvasAndPost(canvas)
    }

    /**
     * Darkens the pressed icon only when none of the selected, checked or enabled flags is set and
     * a tint colour is present. A ColorDrawable has its HSV value scaled: opaque white with value
     * 1.0 becomes 0.8, and other colours are scaled by 0.85. Any other drawable is wrapped in
     * DimmedDrawable.
     */
    private fun themeDrawable(themeService: ButtonStyle): Drawable {
        val drawable = themeService.pressedIcon
        val handled = themeService.isSelected || themeService.isChecked || themeService.isEnabled
        if (!handled && themeService.tintColor != 0) {
            return if (drawable is ColorDrawable) {
                val color = drawable.color
                val hsv = FloatArray(3)
                Color.colorToHSV(color, hsv)
                hsv[2] *= if (color == 0xffffffff.toInt()) 0.8f else 0.85f
                ColorDrawable(Color.HSVToColor(hsv))
            } else {
                DimmedDrawable(drawable)
            }
        }
        return drawable
    }

    /**
     * Theme images bypass Fresco. An unknown theme URI sets drawable to null, so drawFrame returns
     * without drawing.
     */
    private fun loadThemeImage(uriString: String) {
        val themeService = ServiceFacade.getServiceByName("theme") as ButtonStyle
        drawable =
            when (uriString) {
                "theme:///image/tabbar" -> themeService.disabledIcon
                "theme:///image/topbar" -> themeService.normalIcon
                "theme:///image/statusbar" -> themeDrawable(themeService)
                "theme:///image/toptabbar" -> themeService.icon
                else -> null
            }
        attachCallback()
        drawFrame()
    }

    /**
     * Creates the callback once and reuses it. Invalidations from a drawable that is no longer
     * current are ignored. The redraw is posted rather than run inline, so it happens on the main
     * thread after the invalidate call returns.
     */
    private fun attachCallback() {
        if (callback == null) {
            callback = object : Drawable.Callback {
                override fun invalidateDrawable(who: Drawable) {
                    if (who == drawable) {
                        handler.post { drawFrame() }
                    }
                }

                override fun scheduleDrawable(who: Drawable, what: Runnable, time: Long) {
                    // nothing to do
                }

                override fun unscheduleDrawable(who: Drawable, what: Runnable) {
                    // nothing to do
                }
            }
        }
        drawable?.callback = callback
    }

    private fun applyHierarchy(image: ImageInfo2) {
        // A fadeDuration of -1 means unset. On the first build it keeps the builder default, and
        // on reuse it falls back to 300.
        if (hierarchy == null) {
            val builder = GenericDraweeHierarchyBuilder.newInstance(appWrapper.resources)
            builder.actualImageScaleType = mapScaleType(image.scaleType)
            if (image.fadeDuration != -1) {
                builder.fadeDuration = image.fadeDuration
            }
            hierarchy = builder.build()
        } else {
            if (image.scaleType != request?.scaleType) {
                hierarchy?.actualImageScaleType = mapScaleType(image.scaleType)
            }
            if (image.fadeDuration != request?.fadeDuration) {
                hierarchy?.fadeDuration = if (image.fadeDuration != -1) image.fadeDuration else 300
            }
        }
        // The placeholder is reloaded only when it or its scale type changed. Because request is
        // null on the first call, the first call always loads it. Schemes other than res and asset
        // leave the placeholder untouched.
        if (image.placeholder != request?.placeholder ||
            image.placeholderScaleType != request?.placeholderScaleType
        ) {
            val placeholderScaleType = mapScaleType(image.placeholderScaleType)
            val placeholder = image.placeholder
            val placeholderUri = Uri.parse(placeholder)
            when (placeholderUri.scheme) {
                "res" -> {
                    val path = placeholderUri.path
                    if (path != null) {
                        val assetUrl = path.substring(1)
                        val res = appWrapper.resources.getIdentifier(
                            assetUrl,
                            "drawable",
                            appWrapper.packageName
                        )
                        hierarchy?.setPlaceholderImage(res, placeholderScaleType)
                    }
                }
                "asset" -> {
                    // Cancels any earlier placeholder load so that a late bitmap from it does not
                    // replace this one.
                    dataSource?.close()
                    dataSource = ServiceFacade.getService(IImage::class.java).loadImage(
                        parseUri(placeholder).first,
                        object : BaseControllerListener() {
                            override fun onFinalBitmapSet(
                                bitmap: Bitmap?,
                                bitmapFactory: PlatformBitmapFactory,
                                executorSupplier: ExecutorSupplier
                            ) {
                                bitmap?.let {
                                    hierarchy?.setPlaceholderImage(
                                        BitmapDrawable(appWrapper.resources, it),
                                        placeholderScaleType
                                    )
                                }
                            }
                        }
                    )
                }
            }
        }
    }

    /**
     * Detaches everything tied to the previous image: the pending placeholder load, the controller
     * and its hierarchy link, the drawable's callback and any queued redraws. After this, nothing
     * from the old image draws. The buffer shrinks to 1x1 until the next sized drawFrame. The
     * drawable field itself is kept.
     */
    fun reset() {
        dataSource?.close()
        controller?.onDetach()
        controller?.setHierarchy(null)
        drawable?.callback = null
        handler.removeCallbacksAndMessages(null)
        textureEntry.surfaceTexture().setDefaultBufferSize(1, 1)
    }

    /**
     * reset runs first so the old controller and callbacks are gone before new ones are attached.
     * Sizes arrive in logical pixels and are converted: 100 at density 3 gives 300.
     */
    fun setImage(image: ImageInfo2) {
        reset()
        textureWidth = toPx(image.width)
        textureHeight = toPx(image.height)
        val (uriString, uri) = parseUri(image.uri)
        when {
            "theme" == uri.scheme -> {
                loadThemeImage(uriString)
            }
            else -> {
                // The hierarchy is prepared before the controller exists because it is attached to
                // that controller right after.
                applyHierarchy(image)
                controller = ServiceFacade.getService(IImage::class.java).obtainController(
                    textureWidth,
                    textureHeight,
                    parseUri(image.smallUri).first,
                    uriString,
                    image.uriMutable,
                    image.maxSize.toFloat(),
                    true,
                    image.blurRadius,
                    image.forceStatic,
                    false,
                    0.0f,
                    null,
                    null,
                    object : BaseControllerListener() {
                        override fun onFinalImageSet(
                            imageId: String?,
                            info: ImageInfo?,
                            animatable: Animatable?
                        ) {
                            // This runs only when the caller gave no usable size. It adopts the
                            // decoded size and reports it back in logical pixels.
                            if ((textureWidth <= 0 || textureHeight <= 0) && info != null) {
                                textureWidth = info.width
                                textureHeight = info.height
                                channel.invokeMethod(
                                    "onFinalImageSet",
                                    mapOf(
                                        "width" to toDp(textureWidth),
                                        "height" to toDp(textureHeight)
                                    )
                                )
                            }
                            drawFrame()
                            // Starts animated images. Static images pass a null animatable.
                            animatable?.start()
                        }
                    },
                    image.smallMaxSize.toFloat(),
                    image.smallForceStatic,
                    0.0f
                )
                controller?.hierarchy = hierarchy
                controller?.onAttach()
                // The hierarchy's top-level drawable becomes what drawFrame paints, and its
                // invalidations drive later redraws.
                drawable = hierarchy?.topLevelDrawable
                attachCallback()
                drawFrame()
            }
        }
        // Stored last, for hierarchy requests only, so the next setImage compares against the
        // state the hierarchy was last given.
        if ("theme" != uri.scheme) request = image
    }

    /**
     * Releases the surface and the texture entry for good. The object must not be used afterwards.
     */
    fun dispose() {
        reset()
        surface.release()
        textureEntry.release()
    }

    /**
     * Both conversions round to the nearest integer, so 301 px at density 3 becomes 100 dp.
     */
    private fun toDp(physicalPixels: Int) =
        (physicalPixels / appWrapper.resources.displayMetrics.density).roundToInt()

    private fun toPx(logicalPixels: Int) =
        (logicalPixels * appWrapper.resources.displayMetrics.density).roundToInt()

    /**
     * True only when both sides are between 1 and 300 physical pixels inclusive. An unknown size
     * of 0 fails.
     */
    fun isSizeValid(): Boolean {
        return textureWidth in 1..300 && textureHeight in 1..300
    }
}
