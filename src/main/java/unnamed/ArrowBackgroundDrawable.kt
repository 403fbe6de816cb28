/*
 * Draws a rounded rectangle joined to a small arrow at its top or bottom edge, filled with a
 * vertical gradient and optionally outlined. Each draw rebuilds both paths from the current size,
 * merges them and fills the result. The gradient shader is cached and rebuilt in onBoundsChange
 * because its endpoints come from the bounds. Setting arrowOffset or strokeEnabled invalidates the
 * drawable; other sizes apply on the next draw.
 */
package unnamed

import android.graphics.Canvas
import android.graphics.Color
import android.graphics.ColorFilter
import android.graphics.LinearGradient
import android.graphics.Paint
import android.graphics.Path
import android.graphics.PointF
import android.graphics.Rect
import android.graphics.Shader
import android.graphics.drawable.Drawable
import android.view.Gravity
import com.netease.cloudmusic.utils.dp
import com.netease.cloudmusic.utils.dpF

class ArrowBackgroundDrawable : Drawable() {
    var arrowHeight: Int = 0
    /**
     * Moves the arrow tip left of center by this many pixels; negative values move it right.
     */
    var arrowOffset: Float = 0.0f
        set(value) {
            field = value
            invalidateSelf()
        }
    private val arrowPath: Path
    private var arrowPosition: GradientDirection
    /**
     * Halved with integer division, so an odd width such as 25 gives a base of 24.
     */
    var arrowWidth: Int = 0
    private val auxPathA: Path
    private val auxPathB: Path
    var cornerRadius: Float = 0.0f
    private val fillPaint: Paint
    private var gradientEndColor: Int = 0
    private val path: Path
    private val shadowWidth: Float
    private var strokeColor: Int = 0
    private val strokePaint: Paint
    var strokeEnabled: Boolean = false
        set(value) {
            field = value
            invalidateSelf()
        }
    /**
     * Values other than TOP or BOTTOM draw the body with no arrow.
     */
    private var arrowGravity: Int = Gravity.BOTTOM
    /**
     * Nothing in this class assigns this after initialization.
     */
    private var curved: Boolean = false
    private var fillColor: Int = 0
    private var shadowColor: Int = 0
    private var shadowOffset: Float = 0.0f
    private var shader: Shader? = null

    init {
        arrowPosition = GradientDirection.TOP_BOTTOM
        cornerRadius = dpF(12)
        arrowWidth = dp(8)
        arrowHeight = dp(4)
        fillColor = -1
        gradientEndColor = -1
        strokeColor = 0x1AFFFFFF
        shadowWidth = dpF(1)
        shadowOffset = dpF(8)
        shadowColor = Color.parseColor("#000000")
        this.fillPaint = Paint()
        this.strokePaint = Paint().apply {
            style = Paint.Style.STROKE
            strokeWidth = dpF(0.5f)
            isAntiAlias = true
        }
        this.path = Path()
        this.auxPathA = Path()
        this.arrowPath = Path()
        this.auxPathB = Path()
        shader = createGradientShader()
    }

    /**
     * TOP_BOTTOM splits into TOP and BOTTOM, giving endpoints (0, 0) and (0, bounds.bottom), so
     * the gradient runs vertically from fillColor to gradientEndColor.
     */
    private fun createGradientShader(): Shader {
        val list = arrowPosition.name.split("_")
        val pointF = computeEdgePoint(list[0])
        val pointF2 = computeEdgePoint(list[1])
        return LinearGradient(
            pointF.x,
            pointF.y,
            pointF2.x,
            pointF2.y,
            fillColor,
            gradientEndColor,
            Shader.TileMode.MIRROR
        )
    }

    /**
     * Unmatched tokens such as TOP fall through to (0, 0).
     */
    private fun computeEdgePoint(position: String): PointF {
        var x = 0.0f
        var y = 0.0f
        when (position) {
            "BL", "BOTTOM" -> {
                y = bounds.bottom.toFloat()
            }
            "BR" -> {
                x = bounds.right.toFloat()
                y = bounds.bottom.toFloat()
            }
            "TR", "RIGHT" -> {
                x = bounds.right.toFloat()
            }
        }
        return PointF(x, y)
    }

    override fun draw(canvas: Canvas) {
        val height = bounds.height().toFloat()
        val width = bounds.width().toFloat()
        fillPaint.shader = shader
        path.reset()
        arrowPath.reset()
        // Inset vertically by arrowHeight at both ends, leaving room for an arrow at either edge.
        path.addRoundRect(
            0.0f,
            arrowHeight.toFloat(),
            width,
            height - arrowHeight,
            FloatArray(8) { cornerRadius },
            Path.Direction.CW
        )
        // With Gravity.TOP the tip is at y = height and the base on the body's lower edge.
        // Example: width 300, height 100, arrowOffset 10, arrowWidth 24 and arrowHeight 12 give
        // tip (140, 100), base corners (128, 88) and (152, 88), and bend 6.
        if (arrowGravity == Gravity.TOP) {
            // The shader assigned above supplies the fill's colors while it is non-null.
            fillPaint.color = gradientEndColor
            val centerX = width / 2
            val tipX = centerX - arrowOffset
            arrowPath.moveTo(tipX, height)
            val leftX = centerX - arrowOffset - arrowWidth / 2
            val leftY = height - arrowHeight
            val bend = (height - leftY) / 2
            // The control point lies on the base line midway along the side, e.g. (134, 88) in the
            // example above, so the side bows inward.
            if (curved) {
                arrowPath.quadTo((tipX + leftX) / 2, (leftY + height) / 2 - bend, leftX, leftY)
            } else {
                arrowPath.lineTo(leftX, leftY)
            }
            val rightX = centerX - arrowOffset + arrowWidth / 2
            val rightY = height - arrowHeight
            arrowPath.lineTo(rightX, rightY)
            if (curved) {
                arrowPath.quadTo((rightX + tipX) / 2, (rightY + height) / 2 - bend, tipX, height)
            } else {
                arrowPath.lineTo(tipX, height)
            }
        } else if (arrowGravity == Gravity.BOTTOM) {
            fillPaint.color = fillColor
            val centerX = width / 2
            val tipX = centerX - arrowOffset
            arrowPath.moveTo(tipX, 0f)
            val leftX = centerX - arrowOffset - arrowWidth / 2
            val leftY = arrowHeight.toFloat()
            val bend = (leftY - 0f) / 2
            if (curved) {
                val tipY = 0f
                arrowPath.quadTo((tipX + leftX) / 2, (leftY + tipY) / 2 + bend, leftX, leftY)
            } else {
                arrowPath.lineTo(leftX, leftY)
            }
            val rightX = centerX - arrowOffset + arrowWidth / 2
            val rightY = arrowHeight.toFloat()
            arrowPath.lineTo(rightX, rightY)
            if (curved) {
                val tipY = 0f
                arrowPath.quadTo((rightX + tipX) / 2, (rightY + tipY) / 2 + bend, tipX, tipY)
            } else {
                arrowPath.lineTo(tipX, 0f)
            }
        }
        // Merging gives one outline, so the stroke draws no line across the arrow's base.
        path.op(arrowPath, Path.Op.UNION)
        canvas.drawPath(path, fillPaint)
        if (strokeEnabled) {
            strokePaint.color = strokeColor
            canvas.drawPath(path, strokePaint)
        }
    }

    override fun onBoundsChange(bounds: Rect) {
        shader = createGradientShader()
        invalidateSelf()
    }

    override fun getOpacity(): Int {
        // -3 is PixelFormat.TRANSLUCENT; the corners and arrow leave transparent pixels.
        return -3
    }

    /**
     * Only the fill paint changes; the stroke keeps its own alpha and filter.
     */
    override fun setAlpha(alpha: Int) {
        fillPaint.alpha = alpha
    }

    override fun setColorFilter(filter: ColorFilter?) {
        fillPaint.setColorFilter(filter)
    }
}
