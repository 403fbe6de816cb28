/*
 * Loads images into Drawee views through the IImage service. The public entry points fill in fixed
 * defaults and pass through a chain of private overloads: loadUriImage, then loadImage, then
 * loadLowToHighRes, then loadImageLowToHighRes, which makes the single service call. On this path
 * no low-resolution uri is ever supplied, so only the given uri is requested.
 */
package unnamed

import android.graphics.RectF
import com.facebook.drawee.drawable.ScalingUtils
import com.facebook.drawee.view.DraweeView
import com.facebook.drawee.view.GenericDraweeView
import com.netease.cloudmusic.core.iimage.IImage

/**
 * The private constructor means no instances are created; everything is reached through the
 * companion.
 */
class ImageLoader2 private constructor() {

    companion object {
        private fun loadImageLowToHighRes(
            draweeView: DraweeView<*>,
            lowResUri: String?,
            highResUri: String,
            keepOriSize: Boolean,
            resSizeLimit: Float,
            autoRotate: Boolean,
            cacheIndex: Int,
            fadeBytes: Boolean,
            fadeMemory: Boolean,
            fadeDurationMillis: Float,
            roundedRadius: RectF?,
            scaleType: ScalingUtils.ScaleType?,
            adapterListener: BaseControllerListener?,
            failBytes: Float,
            failMemory: Boolean,
            failDurationMillis: Float
        ) {
            // The !! throws NullPointerException when no IImage service is registered, and every
            // load through this class ends at this call.
            val image = ServiceFacade.getService(IImage::class.java)!!
            image.loadImageLowToHighRes(
                draweeView,
                lowResUri,
                highResUri,
                keepOriSize,
                resSizeLimit,
                autoRotate,
                cacheIndex,
                fadeBytes,
                fadeMemory,
                fadeDurationMillis,
                roundedRadius,
                scaleType,
                adapterListener,
                failBytes,
                failMemory,
                failDurationMillis
            )
        }

        /**
         * Uses fixed settings: keep the original size, a 2048f size limit, no auto-rotate, fade in
         * from bytes but not from memory, no rounded corners and no scale type. Only the listener
         * is left to the caller.
         */
        fun loadImage(
            draweeView: DraweeView<*>,
            uri: String,
            listener: BaseControllerListener?
        ) {
            loadLowToHighRes(
                draweeView, uri, true,
                2048f, false,
                0,
                true, false, 0f,
                null, null, listener
            )
        }

        private fun loadLowToHighRes(
            draweeView: DraweeView<*>,
            uri: String,
            keepOriSize: Boolean,
            resSizeLimit: Float,
            autoRotate: Boolean,
            fadeDurationMillis: Int,
            fadeBytes: Boolean,
            fadeMemory: Boolean,
            failDurationMillis: Float,
            roundedRadius: RectF?,
            scaleType: ScalingUtils.ScaleType?,
            listener: BaseControllerListener?
        ) {
            // A null low-resolution uri is passed here, so the loaded uri is used only as the
            // high-resolution source.
            loadImageLowToHighRes(
                draweeView, null, uri,
                keepOriSize, resSizeLimit, autoRotate, fadeDurationMillis, fadeBytes, fadeMemory, failDurationMillis,
                roundedRadius, scaleType, listener,
                resSizeLimit, fadeBytes, failDurationMillis
            )
        }

        /**
         * Exposed as a static method so Java callers can write ImageLoader2.loadUriImage without
         * going through Companion. No listener is attached.
         */
        @JvmStatic
        fun loadUriImage(draweeView: GenericDraweeView, uri: String) {
            loadImage(draweeView, uri, null)
        }
    }
}
