/*
 * Plays one fight animation made of two images: a flying image that moves in a straight line from
 * a start point, and a spin image drawn at a fixed end point, both rotated by the meta's angle.
 * bind loads both images, and once both have arrived the meta's ready callback is invoked. After a
 * start time has been set, tryFinish starts both images and the start callback, and draw then
 * keeps invalidating. When both animator listeners report an end, draw waits one more frame, calls
 * the item finish callback and marks the drawable finished.
 */
package com.netease.cloudmusic.live.demo.mic.pk.drawable

import android.animation.Animator
import android.graphics.Canvas
import android.graphics.ColorFilter
import android.graphics.PixelFormat
import android.graphics.drawable.Animatable
import android.graphics.drawable.Drawable
import android.os.SystemClock
import android.view.View
import com.netease.cloudmusic.ditto.drawable.AnimatedDrawableWrapper
import com.netease.cloudmusic.ditto.drawable.DrawableWrapper
import com.netease.cloudmusic.ditto.drawable.StaticDrawableWrapper
import com.netease.cloudmusic.ditto.structure.DittoManager
import com.netease.cloudmusic.live.demo.mic.pk.meta.PkFightAnimMeta
import unnamed.ImageRequest2
import unnamed.RtlUtils
import unnamed.WeakContextTarget
import kotlin.math.min

class PkFightAnimDrawable constructor(
    private val view: View
) : Drawable() {

    /**
     * Set by bind. While it is null, draw, tryFinish and setStartTime do nothing.
     */
    private var meta: PkFightAnimMeta? = null
    /**
     * Assigned only in the spin image's load callback, and only when the loaded drawable is an
     * AnimatedDrawableWrapper.
     */
    private var spinDrawable: DrawableWrapper<Drawable>? = null
    /**
     * Assigned in onFlyDrawableLoaded, and stays null if the loaded drawable is not a
     * DrawableWrapper.
     */
    private var flyingDrawable: DrawableWrapper<Drawable>? = null
    /**
     * Becomes true when the flying image's animator ends, after which draw stops drawing that
     * image.
     */
    private var sideAnimDone = false
    /**
     * Set by PkFightAnimEndListener when the spin animator ends. Only the end event sets it.
     */
    private var spinAnimDone = false
    /**
     * Marks that the extra frame after both animations ended has been requested.
     */
    private var firstFrameDone = false
    private var finished = false
    /**
     * Set by tryFinish right after startAnimation. Until then draw returns before drawing
     * anything.
     */
    private var started = false

    /**
     * The order of steps depends on layout direction. In RTL the canvas rotates about the end
     * centre and then translates to the real end point. Otherwise it translates first and then
     * rotates about the start centre point in the moved coordinates. save and restore keep these
     * transforms from affecting later drawing.
     */
    private fun drawSpin(canvas: Canvas, meta: PkFightAnimMeta) {
        spinDrawable?.getWrappedDrawable()?.let { drawable ->
            canvas.save()
            if (RtlUtils.isRtl()) {
                canvas.rotate(
                    meta.angle.toFloat(),
                    meta.endCenterPointX,
                    meta.endCenterPointY
                )
                canvas.translate(meta.realEndX, meta.realEndY)
            } else {
                canvas.translate(meta.realEndX, meta.realEndY)
                canvas.rotate(
                    meta.angle.toFloat(),
                    meta.startCenterPointX,
                    meta.startCenterPointY
                )
            }
            drawable.draw(canvas)
            canvas.restore()
        }
    }

    /**
     * The position is linear in elapsed time. For example, realStartX 0, preMillisecondsX 0.5 and
     * elapsed 400 give currentX 200. Because draw clamps elapsed to flyDuration, the image stops
     * at start plus flyDuration times the step.
     */
    private fun drawFly(canvas: Canvas,  meta: PkFightAnimMeta, elapsed: Long) {
        flyingDrawable?.getWrappedDrawable()?.let { drawable ->
            canvas.save()
            val startX = meta.realStartX
            val startY = meta.realStartY
            val currentX = startX + elapsed * meta.preMillisecondsX
            val currentY = startY + elapsed * meta.preMillisecondsY
            // These are the rotation pivot used only in RTL, offset from the current position by
            // the fixed amounts 150 and 125.
            val centerPointX = currentX + 150
            val centerPointY = currentY + 125
            if (RtlUtils.isRtl()) {
                canvas.rotate(
                    meta.angle.toFloat(),
                    centerPointX,
                    centerPointY
                )
                canvas.translate(currentX, currentY)
            } else {
                canvas.translate(currentX, currentY)
                canvas.rotate(
                    meta.angle.toFloat(),
                    meta.startCenterPointX,
                    meta.startCenterPointY
                )
            }
            drawable.draw(canvas)
            canvas.restore()
        }
    }

    /**
     * Whichever image loads last triggers the callback. If either load fails or yields another
     * drawable type, the callback never fires.
     */
    private fun invokeReadyCallback() {
        flyingDrawable ?: return
        spinDrawable ?: return
        meta?.mReadyCallback?.invoke(this)
    }

    override fun draw(canvas: Canvas) {
        val meta = this.meta ?: return
        if (!started) {
            return
        }
        val elapsedRealtime = SystemClock.elapsedRealtime()
        // mLoadStartTime is reset by startAnimation, so elapsed counts from the actual start and
        // not from bind.
        val elapsed = elapsedRealtime - meta.mLoadStartTime
        // For example, flyDuration 800 and elapsed 1000 give 800, so the flying image holds its
        // final position.
        val currentTime = min(elapsed, meta.flyDuration)

        if (!sideAnimDone) {
            drawFly(canvas, meta, currentTime)
        }

        if (!spinAnimDone) {
            drawSpin(canvas, meta)
        }

        // Each draw call invalidates again until both flags are set.
        if (sideAnimDone && spinAnimDone) {
            if (!firstFrameDone) {
                // 飞行动画执行完毕后, 延迟一帧保证最后一帧画面被绘制出来
                invalidateSelf()
                firstFrameDone = true
            } else {
                // This runs on the draw that follows the extra frame. finished then lets the queue
                // remove this drawable.
                meta.mItemPlayFinishCallback.invoke(meta)
                finished = true
            }
        } else {
            invalidateSelf()
        }
    }

    override fun setAlpha(alpha: Int) {
    }

    override fun setColorFilter(colorFilter: ColorFilter?) {
    }

    override fun getOpacity(): Int = PixelFormat.UNKNOWN

    /**
     * Holds the outer drawable so that the spin image's end event can set spinAnimDone.
     */
    private class PkFightAnimEndListener constructor(
        private val animDrawable: PkFightAnimDrawable
    ) : Animator.AnimatorListener {
        override fun onAnimationRepeat(animation: Animator) {
        }

        override fun onAnimationEnd(animation: Animator) {
            animDrawable.spinAnimDone = true
        }

        override fun onAnimationCancel(animation: Animator) {
        }

        override fun onAnimationStart(animation: Animator) {
        }

    }

    /**
     * One listener is shared by both the animated and the static flying-image requests.
     */
    private val listener = object: Animator.AnimatorListener {
        override fun onAnimationRepeat(animation: Animator) {
        }

        override fun onAnimationEnd(animation: Animator) {
            sideAnimDone = true
        }

        override fun onAnimationCancel(animation: Animator) {

        }

        override fun onAnimationStart(animation: Animator) {

        }

    }

    private fun onFlyDrawableLoaded(drawable: Drawable) {
        flyingDrawable = drawable as? DrawableWrapper<Drawable>
        // The bounds are set to the image's own size. Placement is done entirely by the canvas
        // transforms in drawFly.
        flyingDrawable?.setBounds(0, 0, drawable.intrinsicWidth, drawable.intrinsicHeight)
        invokeReadyCallback()
    }

    private fun loadDrawables(meta: PkFightAnimMeta) {
        // isAnim selects the request kind for startUrl. Only the static branch gives the drawable
        // flyDuration as its duration.
        val flyDrawableRequest = if (meta.isAnim) {
            ImageRequest2.create(7)
                .url(meta.startUrl)
                .target(object : WeakContextTarget(view.context) {

                    override fun onLoaded(request: ImageRequest2, drawable: Drawable) {
                        if (drawable is AnimatedDrawableWrapper) {
                            drawable.setAnimatorListener(listener)
                            flyingDrawable?.setCallback(view)
                            onFlyDrawableLoaded(drawable)
                        }
                    }
                })
        } else {
            ImageRequest2.create(1)
                .url(meta.startUrl)
                .target(object : WeakContextTarget(view.context) {

                    override fun onLoaded(request: ImageRequest2, drawable: Drawable) {
                        if (drawable is StaticDrawableWrapper) {
                            drawable.setAnimatorListener(listener)
                            drawable.setDuration(meta.flyDuration)
                            onFlyDrawableLoaded(drawable)
                        }
                    }
                })
        }
        // The spin image comes from bombUrl, and its end event is reported through
        // PkFightAnimEndListener.
        val sprinRequest = ImageRequest2.create(7)
            .url(meta.bombUrl)
            .target(
                object : WeakContextTarget(view.context) {

                    override fun onLoadFailed(request: ImageRequest2?, e: Throwable?) {
                        super.onLoadFailed(request, e)
                    }

                    override fun onLoaded(request: ImageRequest2, drawable: Drawable) {
                        if (drawable is AnimatedDrawableWrapper) {
                            spinDrawable = drawable as? DrawableWrapper<Drawable>
                            spinDrawable?.setCallback(view)
                            spinDrawable?.setBounds(
                                0,
                                0,
                                drawable.intrinsicWidth,
                                drawable.intrinsicHeight
                            )
                            drawable.setAnimatorListener(PkFightAnimEndListener(this@PkFightAnimDrawable))
                            invokeReadyCallback()
                        }
                    }
                },
            )
        // Both requests are submitted together, and their load callbacks may arrive in either
        // order.
        DittoManager.getInstance()
            .loadAll(view.context, flyDrawableRequest, sprinRequest)
    }

    /**
     * Starts playback at most once, and only once the current time is strictly past mCanStartTime.
     * For example, with a start time of 1000, a call at 1000 does nothing and a call at 1001
     * starts.
     */
    fun tryFinish() {
        val m = meta ?: return
        val current = SystemClock.elapsedRealtime()
        if (m.mCanStartTime < current && !started) {
            startAnimation()
            started = true
        }
    }

    fun bind(meta: PkFightAnimMeta) {
        this.meta = meta
        loadDrawables(meta)
    }

    /**
     * Starting an image that is still null is skipped by the safe casts, so that image simply does
     * not animate.
     */
    fun startAnimation() {
        meta?.mLoadStartTime = SystemClock.elapsedRealtime()
        (flyingDrawable as? Animatable)?.start()
        (spinDrawable as? Animatable)?.start()
        meta?.mStartCallback?.invoke(meta!!)
        invalidateSelf()
    }

    /**
     * Stored on the meta that was bound, and read by tryFinish.
     */
    fun setStartTime(time: Long) {
        val m = meta ?: return
        m.mCanStartTime = time
    }

    fun isFinished(): Boolean {
        return finished
    }

    fun getView(): View {
        return view
    }

}
