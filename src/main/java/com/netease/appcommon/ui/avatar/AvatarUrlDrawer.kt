/*
 * Decorator that loads an image from a URL and draws it centred over the host avatar, scaled to a
 * circle radius that may differ from the host's. loadUrl records the target radius and inset, asks
 * the host to refresh its size, then loads asynchronously; the load callback drops results for a
 * URL that has since been replaced. draw maps the drawable's intrinsic width onto the scaled
 * diameter on every call and keeps invalidating the host while a drawable is set.
 */
package com.netease.appcommon.ui.avatar

import android.graphics.Canvas
import android.graphics.Matrix
import android.graphics.Rect
import android.graphics.drawable.Drawable
import android.text.TextUtils
import com.netease.cloudmusic.avatar.AbsAvatarImage
import com.netease.cloudmusic.ditto.drawable.DrawableWrapper
import com.netease.cloudmusic.ditto.drawable.AnimatedDrawableWrapper
import com.netease.cloudmusic.ditto.structure.DittoManager
import unnamed.AvatarDecorator
import unnamed.ImageRequest2
import unnamed.RtlUtils
import unnamed.WeakContextTarget

open class AvatarUrlDrawer(host: AbsAvatarImage, level: Int) :
    AvatarDecorator<AbsAvatarImage>(host, level) {

    /**
     * Reused and reset on every draw.
     */
    private val matrix = Matrix()
    private var scaledRadius = 0f
    /**
     * For a host radius of 50 and scale 1.2, scaledRadius is 60 and inset is 10; a scale below 1
     * makes it negative.
     */
    private var inset = 0

    protected var drawable: DrawableWrapper<Drawable>? = null
    private var url: String? = null

    protected var flipped = false

    override fun draw(canvas: Canvas) {
        val drawable = drawable
        if (drawable != null) {
            val width = drawable.intrinsicWidth.toFloat()
            // For a host 100px wide and scaledRadius 60 the offset is -10, so the image reaches
            // 10px past each edge.
            val translate = (host.measuredWidth - scaledRadius * 2) / 2f
            // For an intrinsic width of 240 and a diameter of 120 the scale is 0.5; a width of 0
            // or less leaves the scale at 1.
            val scale = if (width > 0) scaledRadius * 2f / width else 1f
            matrix.reset()
            matrix.setScale(scale, scale)
            matrix.postTranslate(translate, translate)

            canvas.save()
            canvas.concat(matrix)
            // Mirrors only in RTL layouts when the load asked for it; the pivot is half the
            // intrinsic width because it is applied after the matrix.
            if (flipped && RtlUtils.isRtl()) {
                canvas.scale(-1f, 1f, width / 2f, width / 2f)
            }
            drawable.draw(canvas)
            canvas.restore()
            // Invalidating on every draw keeps an animated drawable's frames advancing.
            host.invalidate()
        }
    }

    open fun loadUrl(url: String, scale: Float, flipped: Boolean) {
        // The same URL returns early, so a new scale or flipped value passed with it is ignored.
        if (TextUtils.equals(this.url, url)) {
            return
        }
        this.url = url
        // Clears the old image so it is not drawn while the new one loads.
        drawable = null

        scaledRadius = host.radius * scale
        inset = (scaledRadius - host.radius).toInt()
        host.refreshSize()

        val requestUrl = url
        DittoManager.getInstance()
            .load(ImageRequest2.create(7).url(url)
                .target(object : WeakContextTarget(host.context) {
                    override fun onLoaded(request: ImageRequest2, drawable: Drawable) {
                        // A late result for an earlier URL is dropped.
                        if (!TextUtils.equals(this@AvatarUrlDrawer.url, requestUrl)) return
                        this@AvatarUrlDrawer.flipped = flipped
                        if (drawable is AnimatedDrawableWrapper) {
                            drawable.stopOnLoop = false
                        }
                        // Setting the host as callback lets the drawable ask the host to redraw.
                        this@AvatarUrlDrawer.drawable = drawable as DrawableWrapper<Drawable>?
                        this@AvatarUrlDrawer.drawable?.callback = host
                        this@AvatarUrlDrawer.drawable?.setBounds(
                            0, 0,
                            drawable.intrinsicWidth, drawable.intrinsicHeight
                        )
                        this@AvatarUrlDrawer.drawable?.start()
                        host.invalidate()
                    }

                }))
    }

    /**
     * The same inset goes on all four sides; unlike AvatarBorder, the base adjustBounds is not
     * called.
     */
    override fun adjustBounds(out: Rect): Rect {
        out.set(inset, inset, inset, inset)
        return out
    }

    override fun onValueChanged(mask: Int) {
    }
}
