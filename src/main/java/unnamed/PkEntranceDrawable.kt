/*
 * Draws an entrance badge whose look depends on the type given to setType. Types 1 and 6 draw a
 * dark circle with a progress arc that sweeps once every 9 seconds. Type 11 adds a small filled
 * dot near the bottom-right corner, and every type other than 1 and 6 draws the background image.
 * The icon is drawn centred for every type. setType stores the type, starts or stops the infinite
 * ValueAnimator, and invalidates. Each animator frame writes sweepAngle and invalidates, and draw
 * reads viewType and sweepAngle.
 */
package unnamed

import android.animation.ValueAnimator
import android.graphics.Canvas
import android.graphics.ColorFilter
import android.graphics.Paint
import android.graphics.PixelFormat
import android.graphics.RectF
import android.graphics.drawable.Animatable
import android.graphics.drawable.Drawable

import androidx.annotation.ColorRes
import androidx.annotation.DrawableRes
import androidx.core.content.res.ResourcesCompat

import com.netease.cloudmusic.common.ApplicationWrapper
import com.netease.cloudmusic.utils.dp
import com.netease.cloudmusic.utils.dpF

class PkEntranceDrawable : Drawable(), Animatable {

    private var viewType = 0
    /**
     * Degrees covered by the arc, from 0 to 360, written on each animator frame.
     */
    private var sweepAngle = 0f
    /**
     * Resolved once at construction from application resources; a null drawable is simply not
     * drawn.
     */
    private var bgDrawable: Drawable? = resolveDrawable(
        DrawableResources5.icon_pk_entrance_color_bg
    )
    private var iconDrawable: Drawable? = resolveDrawable(
        DrawableResources5.icon_pk_entrance_pk_icon
    )

    private val bgPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        color = resolveColor(ColorResources4.black_30)
    }

    /**
     * Shared by the arc and the dot. Each path sets the style it needs before drawing, because the
     * other path changes it.
     */
    private val progressPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        color = resolveColor(ColorResources4.color_3DE6C2)
    }

    /**
     * Canvas angles run clockwise from 3 o'clock, so -90 starts the arc at 12 o'clock.
     */
    private var startAngle = -90f
    private var strokeWidth = dpF(1)
    private var dotRadius = dpF(3)
    private var duration = 9000L
    private var animator: ValueAnimator? = ValueAnimator.ofFloat(
        0f,
        360f
    ).apply {
        addUpdateListener { updateSweep(this@PkEntranceDrawable, it) }
    }

    /**
     * Runs after the property initializers above, in declaration order, so duration already holds
     * 9000 here.
     */
    init {
        animator?.repeatCount = ValueAnimator.INFINITE
        animator?.duration = duration
    }

    override fun setAlpha(alpha: Int) {
        // 保持透明度恒定
    }

    /**
     * Colour filters are ignored in the same way as alpha.
     */
    override fun setColorFilter(filter: ColorFilter?) {}

    override fun getOpacity(): Int {
        return PixelFormat.UNKNOWN
    }

    override fun isRunning(): Boolean {
        return animator?.isRunning ?: false
    }

    // the progress ring only animates for types 1 and 6
    private fun updateAnimation(type: Int) {
        // The isRunning check keeps repeated setType calls with 1 or 6 from calling start again on
        // a running animation.
        if (type != 1 && type != 6) {
            stop()
        } else if (!isRunning) {
            start()
        }
    }

    override fun start() {
        animator?.start()
    }

    override fun stop() {
        // After cancel, sweepAngle keeps its last value until the next run.
        animator?.cancel()
    }

    private fun updateSweep(target: PkEntranceDrawable, animator: ValueAnimator) {
        target.sweepAngle = animator.animatedValue as Float
        target.invalidateSelf()
    }

    override fun draw(canvas: Canvas) {
        // Read once, so all four drawing steps use the same type even if setType runs meanwhile.
        val type = viewType
        drawBackground(canvas, type)
        drawIcon(canvas)
        drawProgressArc(canvas, type)
        drawDot(canvas, type)
    }

    private fun drawBackground(
        canvas: Canvas,
        type: Int
    ) {
        if (type != 1 && type != 6) {
            drawBgImage(canvas)
        } else {
            drawBgCircle(canvas)
        }
    }

    private fun drawBgImage(canvas: Canvas) {
        val drawable = bgDrawable ?: return
        drawable.setBounds(0, 0, canvas.width, canvas.height)
        drawable.draw(canvas)
    }

    private fun drawBgCircle(canvas: Canvas) {
        // Fits the shorter side. For example, a 40×30 canvas gives radius 15 centred at (20, 15).
        val radius = minOf(canvas.width, canvas.height) / 2f
        canvas.drawCircle(canvas.width / 2f, canvas.height / 2f, radius, bgPaint)
    }

    private fun drawDot(canvas: Canvas, type: Int) {
        if (type == 11) {
            progressPaint.style = Paint.Style.FILL
            canvas.drawCircle(
                canvas.width - dp(2) - dotRadius,
                canvas.height - dp(2) - dotRadius,
                dotRadius,
                progressPaint
            )
        }
    }

    private fun drawProgressArc(
        canvas: Canvas,
        type: Int
    ) {
        if (type == 1 || type == 6) {
            progressPaint.style = Paint.Style.STROKE
            progressPaint.strokeWidth = strokeWidth
            // The radius is reduced by the full stroke width. For example, a 40×40 canvas with a
            // 1dp stroke uses radius 20 − 1dp.
            val radius = minOf(canvas.width, canvas.height) / 2f - strokeWidth
            val cx = canvas.width / 2f
            val cy = canvas.height / 2f
            val rect = RectF(
                cx - radius,
                cy - radius,
                cx + radius,
                cy + radius
            )
            canvas.drawArc(rect, startAngle, sweepAngle, false, progressPaint)
        }
    }

    private fun drawIcon(canvas: Canvas) {
        val drawable = iconDrawable ?: return
        // Uses the drawable's own size. For example, a 24-wide icon on a 48-wide canvas gets left
        // = 12. An icon larger than the canvas gets a negative offset and overflows on both sides.
        val w = drawable.intrinsicWidth
        val h = drawable.intrinsicHeight
        val left = (canvas.width - w) / 2
        val top = (canvas.height - h) / 2
        drawable.setBounds(left, top, left + w, top + h)
        drawable.draw(canvas)
    }

    fun setType(type: Int) {
        viewType = type
        updateAnimation(type)
        invalidateSelf()
    }

    /**
     * A null theme is passed, so the colour comes from application resources without theme
     * attributes.
     */
    private fun resolveColor(@ColorRes id: Int): Int {
        return ResourcesCompat.getColor(ApplicationWrapper.getInstance().resources, id, null)
    }

    private fun resolveDrawable(@DrawableRes id: Int): Drawable? {
        return ResourcesCompat.getDrawable(ApplicationWrapper.getInstance().resources, id, null)
    }
}
