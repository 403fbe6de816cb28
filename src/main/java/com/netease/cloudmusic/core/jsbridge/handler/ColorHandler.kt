/*
 * Answers two JS bridge calls, for H5 and RN pages, that derive colors from an image URL. Each
 * inner handler checks the imageUrl parameter, asks the IImage service to load a resized copy, and
 * then runs Android Palette over the bitmap in the load callback. The single-color call answers
 * with one hex string. The palette call answers with an object of up to seven named swatch colors,
 * computed on a background coroutine tied to the activity lifecycle. Failures are reported as 400
 * for a missing URL, 429 when asynchronous palette work is rejected, and 500 for load or palette
 * errors. When the companion's filter is null, NeutralColorFilter is used instead.
 */
package com.netease.cloudmusic.core.jsbridge.handler

import android.app.Activity
import android.graphics.Bitmap
import android.graphics.Color
import androidx.activity.ComponentActivity
import androidx.lifecycle.lifecycleScope
import androidx.palette.graphics.Palette
import com.facebook.imagepipeline.bitmaps.PlatformBitmapFactory
import com.facebook.imagepipeline.core.ExecutorSupplier
import com.netease.cloudmusic.core.iimage.IImage
import com.netease.cloudmusic.core.jsbridge.JSBridgeDispatcher
import com.netease.cloudmusic.utils.ImageUrlUtils
import java.util.concurrent.RejectedExecutionException
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import org.json.JSONObject
import unnamed.BaseJsBridgeHandler
import unnamed.BaseJsBridgeHandler2
import unnamed.BundleType
import unnamed.IoDispatcher
import unnamed.NativeRpcMessage
import unnamed.RpcResult
import unnamed.ServiceFacade

/**
 * 颜色相关接口
 */
class ColorHandler : BaseJsBridgeHandler2 {
    constructor(dispatcher: JSBridgeDispatcher) : super(dispatcher)

    /**
     * Maps each JS method name to the inner handler class that serves it.
     */
    override fun registerHandlers() {
        handlerClasses["getImageColor"] = GetImageColorHandler::class.java
        handlerClasses["getImageColorUsePalette"] = GetColorPaletteHandler::class.java
    }

    override fun offer(webType: BundleType): Boolean {
        return webType == BundleType.H5 || webType == BundleType.RN
    }

    /**
     * Palette filter that drops washed-out near-white and dark colors, so the remaining swatches
     * carry visible hue.
     */
    class NeutralColorFilter : Palette.Filter {
        /**
         * hsl[1] is saturation and hsl[2] is lightness, both in 0..1. For example, [0, 0.05, 0.95]
         * counts as near white.
         */
        private fun isNearWhite(hsl: FloatArray): Boolean {
            return hsl[1] < 0.1 && hsl[2] > 0.9
        }

        /**
         * [200, 0.5, 0.1] is dark and rejected, while [200, 0.8, 0.1] passes because its
         * saturation reaches 0.7.
         */
        private fun isDark(hsl: FloatArray): Boolean {
            return hsl[1] < 0.7 && hsl[2] < 0.17
        }

        override fun isAllowed(rgb: Int, hsl: FloatArray): Boolean {
            /* 低饱和度高亮与暗色过滤 */
            return !isNearWhite(hsl) && !isDark(hsl)
        }
    }

    /**
     * Answers getImageColor with a single "#rrggbb" string taken from a 50 by 50 version of the
     * image.
     */
    inner class GetImageColorHandler(dispatcher: JSBridgeDispatcher) : BaseJsBridgeHandler(dispatcher) {
        override fun invoke2(rpcMessage: NativeRpcMessage) {
            super.invoke2(rpcMessage)
            // The key must be present, non-null and non-empty. Otherwise control skips the load
            // and reaches the 400 response at the end.
            if (!rpcMessage.params.isNull("imageUrl") && rpcMessage.params
                    .optString("imageUrl").isNotEmpty()
            ) {
                val url: String = rpcMessage.params.optString("imageUrl")
                val image: IImage = ServiceFacade.getService(IImage::class.java)
                val specifiedSizeUrl: String? = ImageUrlUtils.getSpecifiedSizeUrl(url, 50, 50)
                // The callback owner is the bridge's fragment, else its activity, else a plain
                // object, so the argument is never null.
                image.loadImage(specifiedSizeUrl, object : IImage.ImageLoadCallback(
                    bridge.getFragment() ?: bridge.getActivity() ?: Any()
                ) {
                    // A failed load produces a 500 response. No palette work runs on this path.
                    override fun onFailed(requestId: String?, throwable: Throwable?) {
                        super.onFailed(requestId, throwable)
                        bridge.sendResponse(
                            RpcResult.factory
                                .createMessage(rpcMessage, 500, "load image error")
                        )
                    }

                    override fun onBitmapReady(
                        bitmap: Bitmap?,
                        bitmapFactory: PlatformBitmapFactory?,
                        executorSupplier: ExecutorSupplier?
                    ) {
                        super.onBitmapReady(bitmap, bitmapFactory, executorSupplier)
                        if (bitmap != null) {
                            try {
                                // clearFilters removes Palette's default filters, so white or
                                // black can win as the dominant color. The listener form of
                                // generate runs on an executor, and if that executor refuses the
                                // task, the catch below answers 429.
                                Palette.from(bitmap).clearFilters()
                                    .generate(object : Palette.PaletteAsyncListener {
                                        override fun onGenerated(palette: Palette?) {
                                            // Falls back from dominant to vibrant to muted, taking
                                            // the first swatch that exists.
                                            val color = palette?.dominantSwatch?.rgb
                                                ?: palette?.vibrantSwatch?.rgb ?: palette?.mutedSwatch?.rgb
                                            if (color != null) {
                                                // Swatch rgb is ARGB, so opaque colors print eight
                                                // hex digits. For example, 0xFF1A2B3C gives
                                                // "ff1a2b3c", which is trimmed to "1a2b3c" and sent
                                                // as "#1a2b3c".
                                                var colorHex = Integer.toHexString(color)
                                                if (colorHex.length > 6) {
                                                    colorHex = colorHex.substring(colorHex.length - 6)
                                                }
                                                colorHex = "#$colorHex"
                                                bridge.sendResponse(
                                                    RpcResult.factory
                                                        .createArgs(rpcMessage, "color", colorHex)
                                                )
                                            } else {
                                                bridge.sendResponse(
                                                    RpcResult.factory
                                                        .createMessage(rpcMessage, 500, "palette error")
                                                )
                                            }
                                        }
                                    })
                            } catch (e: RejectedExecutionException) {
                                bridge.sendResponse(
                                    RpcResult.factory
                                        .createWithCode(rpcMessage, 429)
                                )
                            }
                        } else {
                            bridge.sendResponse(
                                RpcResult.factory
                                    .createMessage(rpcMessage, 500, "load image is null")
                            )
                        }
                    }
                })
                // Returning here keeps the 400 response below from being sent after an
                // asynchronous load has started.
                return
            }
            bridge.sendResponse(RpcResult.factory.createWithCode(rpcMessage, 400))
        }

        override fun offer(webType: BundleType): Boolean {
            return webType == BundleType.H5 || webType == BundleType.RN
        }
    }

    /**
     * Answers getImageColorUsePalette with a JSON object of named swatch colors taken from a 112
     * by 112 version of the image.
     */
    inner class GetColorPaletteHandler(dispatcher: JSBridgeDispatcher) : BaseJsBridgeHandler(dispatcher) {
        /**
         * Holds the constructor's dispatcher, assigned in init. It is used only to fetch the
         * activity that owns the coroutine scope.
         */
        val dispatcher: JSBridgeDispatcher

        /**
         * Formats each channel as two lowercase hex digits and drops alpha. For example,
         * 0xFF1A2B3C becomes "#1a2b3c". A null swatch yields null, so the caller omits that key.
         */
        private fun swatchToHex(swatch: Palette.Swatch?): String? {
            return swatch?.let {
                val c = it.rgb
                String.format("#%02x%02x%02x", Color.red(c), Color.green(c), Color.blue(c))
            }
        }

        override fun invoke2(rpcMessage: NativeRpcMessage) {
            if (!rpcMessage.params.isNull("imageUrl") && rpcMessage.params
                    .optString("imageUrl").isNotEmpty()
            ) {
                val url: String = rpcMessage.params.optString("imageUrl")
                val image: IImage = ServiceFacade.getService(IImage::class.java)
                // Uses a larger size than the single-color call, giving Palette more pixels to
                // split into its six named profiles.
                val specifiedSizeUrl: String? = ImageUrlUtils.getSpecifiedSizeUrl(url, 112, 112)
                image.loadImage(specifiedSizeUrl, object : IImage.ImageLoadCallback(
                    bridge.getFragment() ?: bridge.getActivity() ?: Any()
                ) {
                    override fun onFailed(requestId: String?, throwable: Throwable?) {
                        super.onFailed(requestId, throwable)
                        bridge.sendResponse(
                            RpcResult.factory
                                .createMessage(rpcMessage, 500, "load image error")
                        )
                    }

                    override fun onBitmapReady(
                        bitmap: Bitmap?,
                        bitmapFactory: PlatformBitmapFactory?,
                        executorSupplier: ExecutorSupplier?
                    ) {
                        super.onBitmapReady(bitmap, bitmapFactory, executorSupplier)
                        if (bitmap != null) {
                            // The activity comes from the dispatcher captured at construction.
                            // Responses go through bridge.
                            val activity: Activity? = dispatcher.getActivity()
                            // Only a ComponentActivity supplies lifecycleScope. A null or plain
                            // Activity gets a 500 "palette error" instead.
                            if (activity is ComponentActivity) {
                                (activity as ComponentActivity).lifecycleScope
                                    .launch(IoDispatcher.background()) {
                                        val filter = paletteFilter
                                        // The colour count is capped at 16. The synchronous
                                        // generate is used here because this code already runs off
                                        // the main thread.
                                        val palette = Palette.from(bitmap)
                                            .maximumColorCount(16).clearFilters()
                                            .addFilter(filter ?: NeutralColorFilter())
                                            .generate()
                                        // A key is added only when its swatch exists, so the
                                        // object may hold anywhere from zero to seven entries.
                                        val colors = JSONObject()
                                        var swatchHex = swatchToHex(palette.vibrantSwatch)
                                        if (swatchHex != null) {
                                            colors.put("vibrant", swatchHex)
                                        }
                                        swatchHex = swatchToHex(palette.lightVibrantSwatch)
                                        if (swatchHex != null) {
                                            colors.put("lightVibrant", swatchHex)
                                        }
                                        swatchHex = swatchToHex(palette.darkVibrantSwatch)
                                        if (swatchHex != null) {
                                            colors.put("darkVibrant", swatchHex)
                                        }
                                        swatchHex = swatchToHex(palette.mutedSwatch)
                                        if (swatchHex != null) {
                                            colors.put("muted", swatchHex)
                                        }
                                        swatchHex = swatchToHex(palette.lightMutedSwatch)
                                        if (swatchHex != null) {
                                            colors.put("lightMuted", swatchHex)
                                        }
                                        swatchHex = swatchToHex(palette.darkMutedSwatch)
                                        if (swatchHex != null) {
                                            colors.put("darkMuted", swatchHex)
                                        }
                                        swatchHex = swatchToHex(palette.dominantSwatch)
                                        if (swatchHex != null) {
                                            colors.put("dominant", swatchHex)
                                        }
                                        // Switches back to the main dispatcher before answering,
                                        // so the response leaves from the same kind of thread as
                                        // the other paths.
                                        withContext(IoDispatcher.main()) {
                                            bridge.sendResponse(
                                                RpcResult.factory
                                                    .createArgs(rpcMessage, "color", colors)
                                            )
                                        }
                                    }
                            } else {
                                bridge.sendResponse(
                                    RpcResult.factory
                                        .createMessage(rpcMessage, 500, "palette error")
                                )
                            }
                        } else {
                            bridge.sendResponse(
                                RpcResult.factory
                                    .createMessage(rpcMessage, 500, "load image is null")
                            )
                        }
                    }
                })
                return
            }
            bridge.sendResponse(RpcResult.factory.createWithCode(rpcMessage, 400))
        }

        override fun offer(webType: BundleType): Boolean {
            return webType == BundleType.H5 || webType == BundleType.RN
        }

        init {
            this.dispatcher = dispatcher
        }
    }

    companion object {
        /**
         * Read-only view of the private filter. When it is null, the palette handler falls back to
         * a new NeutralColorFilter.
         */
        val paletteFilter: Palette.Filter?
            get() = filter

        /* 颜色过滤器 */
        private var filter: Palette.Filter? = null
    }
}
