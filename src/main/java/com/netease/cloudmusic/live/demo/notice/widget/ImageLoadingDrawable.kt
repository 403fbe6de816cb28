/*
 * Draws a placeholder until an image fetched through DittoManager arrives, then draws that image
 * instead. load closes and clears the previous result and sends a request whose listener, on
 * success, builds a circular bitmap drawable or a FIT_XY scaled drawable. The listener copies this
 * drawable's bounds, alpha and color filter onto the new drawable, then asks for a redraw. The
 * alpha and color filter are stored on state, so drawables created after setAlpha or
 * setColorFilter still start with them. setPlaceholder may be called before or after load.
 */
package com.netease.cloudmusic.live.demo.notice.widget

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Canvas
import android.graphics.ColorFilter
import android.graphics.PixelFormat
import android.graphics.Rect
import android.graphics.drawable.Drawable
import com.facebook.drawee.drawable.RoundedBitmapDrawable
import com.facebook.drawee.drawable.ScaleTypeDrawable
import com.facebook.drawee.drawable.ScalingUtils
import com.netease.cloudmusic.ditto.drawable.DrawableWrapper
import com.netease.cloudmusic.ditto.structure.DittoManager
import com.netease.cloudmusic.utils.IoUtils
import com.netease.cloudmusic.utils.StringUtils
import java.io.Closeable
import unnamed.CloseableBitmapDrawable
import unnamed.DrawableWrapper2
import unnamed.ImageRequest2
import unnamed.WeakContextTarget

/**
 * A drawable that draws different drawable depending on load status.
 */
internal class ImageLoadingDrawable : Drawable() {

    /**
     * Drawn instead of the placeholder once set by the listener; closed if it is Closeable and
     * cleared at the start of each load.
     */
    private var loadedDrawable: Drawable? = null
    /**
     * Raw loader result kept when a bitmap was pulled out of it; cleared on each load.
     */
    private var fetchedDrawable: Drawable? = null
    private var placeholderDrawable: Drawable? = null

    /**
     * Callback for the child drawables, and store of the last alpha and color filter given to this
     * drawable.
     */
    private val state = DrawableWrapper2(this)

    fun load(context: Context, url: String?) {
        (loadedDrawable as? Closeable)?.let { IoUtils.closeQuietly(it) }
        loadedDrawable = null
        fetchedDrawable = null
        // A null or blank url sends no request, so draw keeps showing the placeholder.
        if (StringUtils.isNotBlank(url)) {
            val listener = ImageLoadListener(context, this)
            val request = ImageRequest2.create(1).url(url).target(listener)

            DittoManager.getInstance().load(request)
        }
    }

    override fun draw(canvas: Canvas) {
        if (loadedDrawable != null) {
            loadedDrawable!!.draw(canvas)
        } else {
            placeholderDrawable?.draw(canvas)
        }
    }

    fun setPlaceholder(drawable: Drawable) {
        // A copy from the constant state is mutated so that alpha and filter changes stay off
        // other drawables sharing the source; the source must have a constant state or this
        // throws.
        val newDrawable = drawable.constantState!!.newDrawable().mutate()
        placeholderDrawable = newDrawable
        newDrawable.callback = state
        newDrawable.bounds = bounds

        newDrawable.colorFilter = state.colorFilter
        newDrawable.alpha = state.alpha
    }

    /**
     * Children follow this drawable's bounds, so their size always matches what the host lays out.
     */
    override fun onBoundsChange(bounds: Rect) {
        super.onBoundsChange(bounds)
        loadedDrawable?.bounds = bounds
        placeholderDrawable?.bounds = bounds
    }

    override fun setAlpha(alpha: Int) {
        loadedDrawable?.alpha = alpha
        placeholderDrawable?.alpha = alpha
        state.alpha = alpha
    }

    override fun setColorFilter(colorFilter: ColorFilter?) {
        loadedDrawable?.colorFilter = colorFilter
        placeholderDrawable?.colorFilter = colorFilter
        state.colorFilter = colorFilter
    }

    override fun getOpacity(): Int {
        return PixelFormat.UNKNOWN
    }

    /**
     * Intrinsic size is the current bounds, which is 0 by 0 until bounds are set.
     */
    override fun getIntrinsicWidth(): Int {
        return bounds.width()
    }

    override fun getIntrinsicHeight(): Int {
        return bounds.height()
    }

    private class ImageLoadListener(
        @SuppressLint("StaticFieldLeak") private val hostContext: Context,
        private val owner: ImageLoadingDrawable
    ) : WeakContextTarget(hostContext) {

        /**
         * A DrawableWrapper result gives its bitmap, drawn as a circle; any other result, or a
         * null bitmap, is stretched to fill the bounds.
         */
        override fun onLoaded(request: ImageRequest2, drawable: Drawable) {
            // The resource is cast without a check. A DrawableWrapper wrapping anything else throws
            // ClassCastException.
            val bitmap = (drawable as? DrawableWrapper<*>)?.let { (it.wrappedDrawable as CloseableBitmapDrawable).bitmap2 }

            val displayDrawable = if (bitmap != null) {
                owner.fetchedDrawable = drawable
                RoundedBitmapDrawable(hostContext.resources, bitmap).apply {
                    isCircle = true
                }
            } else {
                ScaleTypeDrawable(drawable, ScalingUtils.ScaleType.FIT_XY)
            }
            // The new drawable gets the owner's current bounds, alpha and filter, because changes
            // made before it existed only reached state.
            displayDrawable.callback = owner.state
            displayDrawable.bounds = owner.bounds
            displayDrawable.alpha = owner.state.alpha
            displayDrawable.colorFilter = owner.state.colorFilter
            owner.loadedDrawable = displayDrawable

            // Redraw so draw switches from the placeholder to the loaded image.
            owner.invalidateSelf()
        }

    }

}
