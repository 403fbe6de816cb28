/*
 * Plays one queued animation item at a time as a drawable. put stores the item and requests its
 * resource by type, and a successful load attaches the result and flags it to start. draw starts
 * it on the next frame and paints it through the shared matrix on later frames. When the animation
 * ends, a posted release hands the item back to the queue through update. Subclasses hook in
 * through onAttach after loading and through onRelease before the fields are cleared.
 */
package com.netease.cloudmusic.im.queue.anim

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.graphics.Canvas
import android.graphics.Matrix
import android.graphics.drawable.Drawable
import androidx.annotation.CallSuper
import com.netease.cloudmusic.im.AbsMessage
import com.netease.cloudmusic.ditto.drawable.DrawableWrapper
import com.netease.cloudmusic.ditto.structure.DittoManager
import unnamed.ImageRequest2
import unnamed.QueueableHandler
import unnamed.Sink2
import unnamed.WeakContextTarget

abstract class AnimDrawable<IN : AbsMessage, OUT : AnimMeta<out IN>>(
    val queue: QueueableHandler<IN, OUT>
) : unnamed.AnimDrawable(), Sink2<OUT> {

    /**
     * Set by startAnimation and consumed by draw, so a loaded drawable is started from inside the
     * drawing pass rather than from the load callback.
     */
    private var startPending: Boolean = false

    protected var meta: OUT? = null
        private set

    protected var drawable: DrawableWrapper<*>? = null
        private set

    protected val matrix: Matrix = Matrix()
    private var visible = true

    override fun isEmpty(): Boolean {
        return meta == null
    }

    override fun reset() {
        super<Sink2>.reset()
    }

    override fun draw(canvas: Canvas) {
        val drawable = drawable
        if (drawable != null) {
            // When a start is pending, this frame only starts the drawable and paints nothing; the
            // next frame, with the drawable running, takes the painting branch.
            if (!drawable.isRunning && startPending) {
                startPending = false
                drawable.start()
            } else {
                // The count taken before save lets restoreToCount undo both the save and the
                // matrix concat, even if the drawable leaves its own saves open.
                val saveCount = canvas.saveCount
                canvas.save()
                if (!matrix.isIdentity) {
                    canvas.concat(matrix)
                }
                drawable.alpha = if (visible) 255 else 0
                drawable.draw(canvas)
                canvas.restoreToCount(saveCount)
            }
        } else {
            canvas.drawColor(0)
        }
        super.draw(canvas)
    }

    override fun verifyDrawable(who: Drawable): Boolean {
        return who === drawable
    }

    override fun isAnimating(): Boolean {
        return drawable?.isRunning ?: false || super.isAnimating()
    }

    protected fun release() {
        // Returns at once when nothing is held, so a second call does nothing, such as the posted
        // releaseRunnable arriving after an explicit release.
        val meta = meta ?: return
        drawable?.let {
            // The listener is cleared before stopping so this drawable can no longer post
            // releaseRunnable once it has been released.
            it.setAnimatorListener(null)
            it.stop()
            it.setCallback(null)
        }
        onRelease()
        this.meta = null
        this.drawable = null
        // The item captured above, not the now-null field, is handed back to the queue.
        queue.update(meta)
        markDirty()
    }

    protected fun loadResource(meta: OUT) {
        // 2: Lottie, 3: SVGA, 7: animated WebP
        val request = when (meta.type) {
            2 -> ImageRequest2.create(2)
            3 -> ImageRequest2.create(3)
            7 -> ImageRequest2.create(7)
            else -> {
                release()
                return
            }
        }
        request
                .url(meta.url)
                .setFilePath(meta.file)
                .md5(meta.md5)
                .cache(false)
                .timeout(30000)
                .target(object : WeakContextTarget(getSurface().context) {

                    override fun onLoadFailed(request: ImageRequest2, throwable: Throwable) {
                        // A result arriving after release finds meta null and is dropped.
                        if (this@AnimDrawable.meta == null) {
                            return
                        }
                        if (isReleasable) {
                            this@AnimDrawable.release()
                        }
                    }

                    override fun onLoaded(request: ImageRequest2, drawable: Drawable) {
                        if (this@AnimDrawable.meta == null) {
                            return
                        }
                        this@AnimDrawable.onDrawableLoaded(drawable as DrawableWrapper<*>)
                    }
                })
        DittoManager.getInstance().load(request)
        markDirty()
    }

    protected fun onDrawableLoaded(drawable: DrawableWrapper<*>) {
        attachDrawable(drawable)
        onAttach()
        startAnimation()
    }

    protected fun attachDrawable(drawable: DrawableWrapper<*>) {
        this.drawable = drawable
        drawable.setAnimatorListener(object : AnimatorListenerAdapter() {

            override fun onAnimationEnd(animation: Animator) {
                // Release is posted to the surface instead of running inside the animator
                // callback.
                getSurface().post(releaseRunnable)
            }
        })
        drawable.setCallback(getSurface())
        // Bounds are the drawable's intrinsic size at the origin; any placement or scaling comes
        // from matrix in draw.
        drawable.setBounds(0, 0, drawable.intrinsicWidth, drawable.intrinsicHeight)
    }

    override fun put(t: OUT) {
        meta = t
        loadResource(t)
    }

    @CallSuper
    open fun startAnimation() {
        startPending = true
        markDirty()
    }

    protected abstract fun onRelease()

    protected abstract fun onAttach()

    protected val isReleasable: Boolean
        get() = true

    private val releaseRunnable = Runnable { release() }
}
