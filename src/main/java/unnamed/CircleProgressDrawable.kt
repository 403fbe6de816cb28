/*
 * Draws a circular progress indicator in three stacked layers: a filled track disc, a ring stroked
 * just inside the edge, and a gradient-filled pie wedge whose sweep follows setProgress. Color
 * resources are resolved into int fields at construction and by the setters. The radial gradient
 * depends on both the colors and the bounds, so it is rebuilt whenever the bounds change, and also
 * when gradient colors are set while the bounds are non-empty.
 */
package unnamed

import android.content.Context
import android.graphics.Canvas
import android.graphics.ColorFilter
import android.graphics.Paint
import android.graphics.PixelFormat
import android.graphics.RadialGradient
import android.graphics.Rect
import android.graphics.RectF
import android.graphics.Shader
import android.graphics.drawable.Drawable
import androidx.annotation.ColorInt
import androidx.annotation.ColorRes
import androidx.annotation.FloatRange
import androidx.core.content.res.ResourcesCompat

class CircleProgressDrawable(private val context: Context) : Drawable() {

    /**
     * One Paint is shared by all three layers, and each draw step resets it first so that style,
     * stroke width and shader from the previous layer do not leak into the next.
     */
    private val paint = Paint()

    companion object {

        private val START_COLOR = R.color.color_FFE45F

        private val END_COLOR = R.color.color_FFD13B_20

        private val TRACK_COLOR = R.color.color_000000_30
        private val RING_COLOR = R.color.color_FFFFFF_10
    }

    private var sweepAngle = 0F
    /**
     * -90 degrees puts the start of the wedge at twelve o'clock, because Canvas angles start at
     * three o'clock and run clockwise.
     */
    private var startAngle: Float = -90F
    private var alpha: Int = 255

    @ColorInt
    private var startColor = 0

    @ColorInt
    private var endColor = 0

    @ColorInt
    private var ringColor = 0

    @ColorInt
    private var trackColor = 0

    /**
     * Stays null until the bounds have a positive width; until then drawProgress draws with no
     * shader.
     */
    private var gradient: RadialGradient? = null

    var strokeWidth = 9F

    /**
     * This runs before any bounds are set, so setGradientColors only stores the colors here, and
     * the gradient is first built in onBoundsChange.
     */
    init {
        setGradientColors(START_COLOR, END_COLOR)
        setTrackColor(TRACK_COLOR)
        setRingColor(RING_COLOR)
    }

    private fun drawBackground(canvas: Canvas) {
        paint.reset()
        paint.color = trackColor
        canvas.drawCircle(
            bounds.exactCenterX(),
            bounds.exactCenterY(),
            bounds.width() / 2F,
            paint
        )
    }

    private fun drawRing(canvas: Canvas) {
        paint.reset()
        paint.color = ringColor
        paint.style = Paint.Style.STROKE
        paint.strokeWidth = strokeWidth
        canvas.drawCircle(
            bounds.exactCenterX(),
            bounds.exactCenterY(),
            bounds.width() / 2F - (strokeWidth / 2F),
            paint
        )
    }

    private fun drawProgress(canvas: Canvas) {
        paint.reset()
        paint.shader = gradient
        // useCenter true closes the arc through the center, which gives a filled wedge instead of
        // an outline.
        canvas.drawArc(
            RectF(bounds),
            startAngle,
            sweepAngle,
            true,
            paint
        )
    }

    override fun draw(canvas: Canvas) {
        drawBackground(canvas)
        drawRing(canvas)
        drawProgress(canvas)
    }

    fun setRingColor(@ColorRes ringColorRes: Int) {
        ringColor = ResourcesCompat.getColor(context.resources, ringColorRes, null)
    }

    fun setGradientColors(
        @ColorRes startColorRes: Int,
        @ColorRes endColorRes: Int
    ) {
        this.startColor = ResourcesCompat.getColor(context.resources, startColorRes, null)
        this.endColor = ResourcesCompat.getColor(context.resources, endColorRes, null)
        // While the bounds are empty no gradient is built; onBoundsChange builds it later from the
        // stored colors.
        if (bounds.width() > 0) {
            this.gradient = RadialGradient(
                bounds.exactCenterX(),
                bounds.exactCenterY(),
                bounds.width() / 2F,
                startColor,
                endColor,
                Shader.TileMode.CLAMP
            )
        }
    }

    fun setProgress(@FloatRange(from = 0.0, to = 1.0) progress: Float) {
        // Maps 0..1 to degrees, so 0.25 gives a 90 degree quarter wedge; values outside that range
        // are not clamped.
        sweepAngle = progress * 360
        invalidateSelf()
    }

    override fun setAlpha(alpha: Int) {
        this.alpha = alpha
    }

    override fun setColorFilter(colorFilter: ColorFilter?) {

    }

    override fun getOpacity(): Int {
        return PixelFormat.TRANSPARENT
    }

    override fun onBoundsChange(bounds: Rect) {
        super.onBoundsChange(bounds)
        gradient = RadialGradient(
            bounds.exactCenterX(),
            bounds.exactCenterY(),
            bounds.width() / 2F,
            startColor,
            endColor,
            Shader.TileMode.CLAMP
        )
    }

    fun setTrackColor(@ColorRes trackColorRes: Int) {
        trackColor = ResourcesCompat.getColor(context.resources, trackColorRes, null)
    }
}
