/*
 * Draws a horizontal two-colour bar split at a 0..1 progress point: yellow on the start side, blue
 * on the rest, and an animated image loaded from the network centred on the split. setProgress
 * drives the bar. The first value is shown at once, and later values are tweened by a
 * ValueAnimator whose updates write progress and invalidate. The three draw helpers read the
 * canvas width and progress on every frame and mirror their geometry when the layout is
 * right-to-left. Nothing is drawn until a first progress value arrives.
 */
package com.netease.cloudmusic.live.demo.mic.pk.drawable

import android.animation.ValueAnimator
import android.graphics.Canvas
import android.graphics.ColorFilter
import android.graphics.PixelFormat
import android.graphics.drawable.Drawable
import android.view.View
import android.view.animation.AccelerateInterpolator
import androidx.annotation.DrawableRes
import androidx.annotation.FloatRange
import androidx.appcompat.content.res.AppCompatResources
import com.netease.cloudmusic.common.ApplicationWrapper
import com.netease.cloudmusic.ditto.drawable.AnimatedDrawableWrapper
import com.netease.cloudmusic.ditto.drawable.DrawableWrapper
import com.netease.cloudmusic.ditto.structure.DittoManager
import kotlin.math.max
import kotlin.math.min
import unnamed.ImageRequest2
import unnamed.R
import unnamed.RtlUtils
import unnamed.WeakContextTarget

/**
 * The view supplies the context for the image load and receives the animated image's invalidation
 * callbacks.
 */
class BloodBarDrawable(val view: View) : Drawable() {

    /**
     * Either resource may resolve to null, and draw then skips that colour segment.
     */
    private val yellowBloodDrawable: Drawable? =
        loadResourceDrawable(R.drawable.party_pk_blood_yellow)
    private val blueBloodDrawable: Drawable? =
        loadResourceDrawable(R.drawable.party_pk_blood_blue)

    /**
     * -1 marks that no progress has been set yet. Otherwise the value is expected in 0..1, and
     * tweened values are clamped in updateProgress.
     */
    private var progress = -1f
    /**
     * Stays null until the image load succeeds with an animated result; until then the overlay
     * step draws nothing.
     */
    private var loadedDrawable: DrawableWrapper<Drawable>? = null

    /**
     * The load starts as soon as the drawable is built, so the overlay can appear on a later frame
     * without any further call.
     */
    init {
        loadImage()
    }

    override fun draw(canvas: Canvas) {
        if (progress == -1f) {
            return
        }

        // Order matters: the overlay is painted last so it sits on top of the seam between the two
        // colours.
        drawYellowBlood(canvas)
        drawBlueBlood(canvas)
        drawLoadedDrawable(canvas)

        // Requests another draw right after each frame, so draw keeps running once progress is
        // set.
        invalidateSelf()
    }

    private fun drawLoadedDrawable(canvas: Canvas) {
        val drawable = loadedDrawable?.getWrappedDrawable() ?: return

        val containerWidth = canvas.width
        val drawableWidth = drawable.intrinsicWidth
        val drawableHeight = drawable.intrinsicHeight
        // Centres the image vertically: a 40 px tall canvas with a 24 px tall image gives top = 8.
        val top = (canvas.height - drawableHeight) / 2

        // Centres the image on the seam. For width 300, progress 0.4 and image width 60, left is
        // 120 - 30 = 90; in RTL it is 300 * 0.6 - 30 = 150.
        val left = if (RtlUtils.isRtl()) {
            (containerWidth * (1 - progress) - drawableWidth / 2).toInt()
        } else {
            (containerWidth * progress - drawableWidth / 2).toInt()
        }
        drawable.setBounds(
            left,
            top,
            left + drawableWidth,
            top + drawable.intrinsicHeight
        )
        canvas.save()
        // In RTL the image is turned 180 degrees around its own centre so it faces the mirrored
        // bar. The save and restore keep that rotation from affecting later drawing.
        if (RtlUtils.isRtl()) {
            canvas.rotate(
                180f,
                (left + left + drawableWidth) / 2f,
                (top + top + drawable.intrinsicHeight) / 2f
            )
        }
        drawable.draw(canvas)
        canvas.restore()
    }

    private fun drawYellowBlood(canvas: Canvas) {
        val yellowBloodDrawable = yellowBloodDrawable ?: return

        val containerWidth = canvas.width
        val top = (canvas.height - yellowBloodDrawable.intrinsicHeight) / 2
        // Yellow covers the progress share from the start edge: with width 300 and progress 0.4 it
        // spans 0..120, or 180..300 in RTL.
        if (RtlUtils.isRtl()) {
            yellowBloodDrawable.setBounds(
                (containerWidth * (1 - progress)).toInt(),
                top,
                containerWidth,
                top + yellowBloodDrawable.intrinsicHeight
            )
        } else {
            yellowBloodDrawable.setBounds(
                0,
                top,
                (containerWidth * progress).toInt(),
                top + yellowBloodDrawable.intrinsicHeight
            )
        }

        yellowBloodDrawable.draw(canvas)
    }

    private fun drawBlueBlood(canvas: Canvas) {
        val blueBloodDrawable = blueBloodDrawable ?: return

        val containerWidth = canvas.width
        val top = (canvas.height - blueBloodDrawable.intrinsicHeight) / 2
        // Blue fills what yellow leaves, so the two meet at the same x: 120..300 in the example
        // above, or 0..180 in RTL.
        if (RtlUtils.isRtl()) {
            blueBloodDrawable.setBounds(
                0,
                top,
                (containerWidth * (1 - progress)).toInt(),
                top + blueBloodDrawable.intrinsicHeight
            )
        } else {
            blueBloodDrawable.setBounds(
                (containerWidth * progress).toInt(),
                top,
                containerWidth,
                top + blueBloodDrawable.intrinsicHeight
            )
        }
        blueBloodDrawable.draw(canvas)
    }

    private fun loadImage() {
        val request = ImageRequest2.create(7)
            .url("https://cdn.example/obj/party_pk_blood.webp")
            .target(object : WeakContextTarget(view.context) {
                override fun onLoaded(request: ImageRequest2?, drawable: Drawable?) {
                    // Only an animated result is kept; any other drawable, or a failed load,
                    // leaves the overlay absent.
                    if (drawable is AnimatedDrawableWrapper) {
                        loadedDrawable = drawable as? DrawableWrapper<Drawable>
                        // The view is made the callback so the animation's frame invalidations
                        // reach it.
                        loadedDrawable?.setCallback(view)
                        loadedDrawable?.setBounds(
                            0,
                            0,
                            (drawable as AnimatedDrawableWrapper).intrinsicWidth,
                            drawable.intrinsicHeight
                        )
                        (drawable as AnimatedDrawableWrapper).setStopOnLoop(false)
                        // The animation is started only when it is not already running, so a
                        // repeated callback doesn't restart it.
                        if (loadedDrawable?.isRunning != true) {
                            loadedDrawable?.start()
                        }
                    }
                }

                override fun onLoadFailed(request: ImageRequest2?, throwable: Throwable?) {
                    super.onLoadFailed(request, throwable)
                }
            })
        DittoManager.getInstance().loadAll(view.context, request)
    }

    /**
     * Equal values are ignored. The first value replaces the -1 marker immediately, and any later
     * one animates from the current progress over 1000 ms with an accelerating curve, for example
     * from 0.4 to 0.7.
     */
    fun setProgress(@FloatRange(from = 0.0, to = 1.0) newProgress: Float) {
        if (newProgress == progress) {
            return
        }
        if (progress == -1f && newProgress != progress) {
            progress = newProgress
            invalidateSelf()
            return
        }
        val animator = ValueAnimator.ofFloat(progress, newProgress).apply {
            addUpdateListener(updateListener)
            duration = 1000
            interpolator = AccelerateInterpolator()
        }
        // A running tween is cancelled before the new one takes over, so only one animator writes
        // progress. The new tween starts from wherever the old one had reached.
        progressAnimator?.cancel()
        progressAnimator = animator
        animator.start()
        // Restarts the overlay animation if it has stopped, so it plays while the bar moves.
        if (loadedDrawable?.isRunning != true) {
            loadedDrawable?.start()
        }
    }

    /**
     * Kept so the next setProgress can cancel the tween in flight.
     */
    private var progressAnimator: ValueAnimator? = null

    /**
     * A single listener shared by every tween, forwarding each frame to updateProgress.
     */
    private val updateListener = ValueAnimator.AnimatorUpdateListener {
        updateProgress(it)
    }

    private fun updateProgress(animator: ValueAnimator) {
        val p = animator.animatedValue as Float
        // Clamping keeps the segment bounds inside the canvas for any animated value.
        this.progress = min(1f, max(0f, p))
        invalidateSelf()
    }

    /**
     * Alpha and colour filters are ignored; the images are always drawn as they are.
     */
    override fun setAlpha(alpha: Int) {

    }

    override fun setColorFilter(colorFilter: ColorFilter?) {

    }

    private fun loadResourceDrawable(@DrawableRes res: Int): Drawable? {
        return AppCompatResources.getDrawable(ApplicationWrapper.getInstance(), res)
    }

    @Suppress("DEPRECATION")
    override fun getOpacity(): Int {
        return PixelFormat.UNKNOWN
    }

    companion object {

    }
}
