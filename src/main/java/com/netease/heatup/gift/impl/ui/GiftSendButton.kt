/*
 * A text button that groups repeated taps into batched gift sends and gives press feedback by
 * scaling. Taps go to BatchSendCounter, whose target and sender come from addGift and
 * setOnButtonEvent. The counter calls back onIdle, onActive and onCommit. Each commit restarts a
 * 1.5 s pulse that drives the background wrapper's scale while the counter is active. While the
 * counter's state is 1, touch down shrinks the content toward 0.8 and touch up or cancel posts a
 * return to 1 after 20 ms. onDraw applies currentScale to the text and draws the foreground
 * drawable unscaled on top when enabled.
 */
package com.netease.heatup.gift.impl.ui

import android.animation.ValueAnimator
import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Canvas
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View
import android.view.animation.AccelerateDecelerateInterpolator
import android.view.animation.LinearInterpolator
import android.view.animation.OvershootInterpolator
import androidx.appcompat.widget.AppCompatTextView
import com.netease.play.gift.meta.PackItem
import com.netease.play.gift.send.before.BatchSendCounter
import kotlin.math.abs
import kotlin.math.max
import unnamed.Action
import unnamed.BackgroundWrapper
import unnamed.DrawableResources
import unnamed.ItemPresenter

open class GiftSendButton : AppCompatTextView, BatchSendCounter.BatchListener {

    companion object

    /*********************batch send begin********************/

    private val sendHelper = BatchSendCounter<PackItem>()

    private var animator: ValueAnimator? = null
    private var backgroundWrapper: BackgroundWrapper? = null
    private var foregroundDrawable: Drawable? = null

    var clickBiCallback: Action<Unit>? = null

    /**
     * Built on the first onIdle or onCommit. Each frame stores the 0 to 1 value in releaseScale
     * and applies it to the background only while the counter is active; otherwise the frame
     * resets the background to 1.
     */
    private val animatorLazy = lazy {
        val animator = ValueAnimator.ofFloat(0f, 1f)
        animator.duration = 1500
        animator.interpolator = LinearInterpolator()
        animator.addUpdateListener {
            releaseScale = it.animatedValue as Float
            if (sendHelper.isActive()) {
                backgroundWrapper?.setScale(releaseScale)
            } else {
                backgroundWrapper?.setScale(1f)
            }
        }
        animator
    }

    /**
     * Records the last requested direction, not whether the animation finished, so asking for the
     * same direction twice in a row does nothing.
     */
    private var scaledUp = true
    private var currentScale = 1f
    private var releaseScale = 1f

    private val scaleUpRunnable = Runnable { scaleUp() }

    private fun scaleUp() {
        animateScale(true)
    }

    private fun handleClick(v: View) {
        clickBiCallback?.invoke()
        sendHelper.tap()
    }

    /**
     * Ends the batch visually: grows the content back, stops the pulse, and redraws so onDraw also
     * resets the background scale to 1.
     */
    override fun onIdle() {
        animateScale(true)
        animatorLazy.value.cancel()
        invalidate()
    }

    override fun onActive() {
    }

    override fun onCommit(count: Int) {
        animatorLazy.value.cancel()
        animatorLazy.value.start()
    }

    override fun getDelay(): Long = 200


    fun addGift(gift: PackItem) {
        sendHelper.setTarget(gift)
    }

    /**
     * Returns the counter's answer on whether this count and id join the current batch.
     */
    fun sendGift(count: Int, id: String): Boolean {
        return sendHelper.addIfSameBatch(count, id)
    }

    fun setOnButtonEvent(onButtonEvent: ItemPresenter<PackItem>) {
        sendHelper.setSender(onButtonEvent)
    }

    /*********************batch send end**********************/

    /******************touch & scale begin********************/

    // We only consider 1f ~ 0.8f
    private fun animateScale(enlarge: Boolean) {
        // Pivots are set before the early return, so they follow the current measured size even
        // when no animation starts.
        pivotX = (measuredWidth / 2).toFloat()
        pivotY = (measuredHeight / 2).toFloat()
        if (scaledUp == enlarge) {
            return
        }
        if (animator?.isRunning == true) {
            animator?.cancel()
        }
        val currentScale = currentScale
        if (enlarge) {
            if (currentScale != 1.0f) {
                // Set duration relative to current scale
                val abs = abs(1.0f - currentScale)
                // Growth time is twice the shrink rate. For example, from 0.8: 0.2 / 0.2 * 40 * 2
                // = 80 ms, after a 40 ms start delay, with the overshoot briefly passing 1.
                val duration = (abs / 0.2f * 40f * 2).toLong()
                animator = ValueAnimator.ofFloat(currentScale, 1.0f)
                animator?.run {
                    interpolator = OvershootInterpolator(3f)
                    startDelay = 40
                    setDuration(duration)
                    addUpdateListener { this@GiftSendButton.applyScaleUp(it) }
                    start()
                }
            } else {
                // already enlarged
            }
        } else {
            if (currentScale != 0.8f) {
                // Set duration relative to current scale
                val abs = abs(0.8f - currentScale)
                // Shrink time scales with the distance left. From 1.0 it is 0.2 / 0.2 * 40 = 40
                // ms, and from 0.9 it is 20 ms.
                val duration = ((abs / 0.2f) * 40).toLong()
                // From a partly shrunk scale, the field is nudged down and clamped at 0.8. For
                // example, at 0.9 with 20 ms: 0.9 - 16.6 / 20 * 0.9 / 2 ≈ 0.53, clamped to 0.8.
                // The animator still starts from the local copy read before this step.
                if (currentScale != 1f) {
                    this.currentScale = max(currentScale - 16.6f / duration * currentScale / 2, 0.8f)
                }
                animator = ValueAnimator.ofFloat(currentScale, 0.8f)
                animator?.run {
                    interpolator = AccelerateDecelerateInterpolator()
                    setDuration(duration)
                    addUpdateListener { this@GiftSendButton.applyScaleDown(it) }
                    start()
                }
            } else {
                // already shrunk
            }
        }
        // Set even when no animation started because the scale was already at the target.
        scaledUp = enlarge
    }

    private fun applyScaleUp(animation: ValueAnimator) {
        currentScale = animation.animatedValue as Float
        invalidate()
    }

    private fun applyScaleDown(animation: ValueAnimator) {
        currentScale = animation.animatedValue as Float
        invalidate()
    }

    /*****************touch & scale end********************/

    /******************constructor begin*************************/

    @JvmOverloads
    constructor(
        context: Context,
        attrs: AttributeSet? = null,
        defStyleAttr: Int = 0
    ) : super(context, attrs, defStyleAttr) {

        setOnClickListener(this::handleClick)

        sendHelper.setListener(this)
    }

    /**
     * A positive batch number picks the plain foreground; zero or less picks the full variant.
     * Before layout the measured size is 0, and onSizeChanged sets the real bounds later.
     */
    fun setBatchNum(batchNum: Int) {
        foregroundDrawable = context.getDrawable(
            if (batchNum > 0)
                DrawableResources.sing_foreground_gift_send_button
            else
                DrawableResources.sing_foreground_gift_send_button_full
        )
        foregroundDrawable?.setBounds(0, 0, measuredWidth, measuredHeight)
    }

    fun getForegroundDrawable(): Drawable? = foregroundDrawable

    fun setForegroundDrawable(drawable: Drawable?) {
        foregroundDrawable = drawable
        foregroundDrawable?.setBounds(0, 0, measuredWidth, measuredHeight)
    }

    /******************constructor end*********************/

    /*********************touch behavior begin**********************/

    private fun isPackReady(): Boolean {
        // Touch scaling is applied only when the counter's state equals 1.
        return sendHelper.state == 1
    }

    /*********************touch behavior end*********************/

    /*********************draw code begin*****************/

    override fun onDraw(canvas: Canvas) {
        // Any draw while the counter is inactive puts the background back to full size, even if
        // the pulse is still running.
        if (!sendHelper.isActive()) {
            backgroundWrapper?.setScale(1f)
        }
        // Scaling happens around the centre inside save and restore, so the foreground drawn
        // afterwards is not scaled.
        if (currentScale != 1f) {
            canvas.save()
            canvas.scale(currentScale, currentScale, measuredWidth / 2f, measuredHeight / 2f)
            super.onDraw(canvas)
            canvas.restore()
        } else {
            super.onDraw(canvas)
        }
        if (isEnabled) {
            foregroundDrawable?.draw(canvas)
        }
    }

    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        super.onSizeChanged(w, h, oldw, oldh)
        foregroundDrawable?.setBounds(0, 0, w, h)
    }

    @SuppressLint("ClickableViewAccessibility")
    override fun onTouchEvent(event: MotionEvent): Boolean {
        if (isPackReady()) {
            if (event.action == MotionEvent.ACTION_DOWN) {
                // A pending scale-up from an earlier release is dropped so a quick second press is
                // not enlarged mid-shrink.
                removeCallbacks(scaleUpRunnable)
                animateScale(false)
            } else if (event.action == MotionEvent.ACTION_UP || event.action == MotionEvent.ACTION_CANCEL) {
                removeCallbacks(scaleUpRunnable)
                postDelayed(scaleUpRunnable, 20)
            }
        }
        // The event still goes to the base view, so the click listener and handleClick keep
        // working.
        return super.onTouchEvent(event)
    }

    /**
     * Non-null backgrounds are wrapped so the pulse and onDraw can scale them; a null background
     * is passed through unwrapped.
     */
    override fun setBackground(background: Drawable?) {
        if (background != null) {
            backgroundWrapper = BackgroundWrapper(background)
            super.setBackground(backgroundWrapper)
        } else {
            super.setBackground(background)
        }
    }

    /*********************draw code end******************/
}
