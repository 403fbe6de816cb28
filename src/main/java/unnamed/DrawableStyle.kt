/*
 * Draws a speech bubble from a path built once, when the Builder creates the drawable. The body
 * rectangle gives up arrowHeight on the arrow edge and gets rounded corners of radius angle. A
 * triangle reaching back to the outer rect edge is merged into it. draw only fills that path with
 * one paint, so setBounds does not reshape the bubble; alpha and colour filter act on the paint.
 */
package unnamed

import android.graphics.Canvas
import android.graphics.ColorFilter
import android.graphics.Paint
import android.graphics.Path
import android.graphics.PixelFormat
import android.graphics.RectF
import android.graphics.drawable.Drawable

/**
 * A speech-bubble background (BubbleLayout): a rounded rectangle filled with one colour, with a
 * triangular arrow on one edge. The arrow sits arrowPosition from the start of its edge, or at the
 * middle when arrowCenter is set, and the body gives up arrowHeight on that side.
 */
class DrawableStyle private constructor(builder: Builder) : Drawable() {

    enum class Edge {
        LEFT, TOP, RIGHT, BOTTOM;

        /**
         * Values outside 0 to 3 fall back to LEFT.
         */
        companion object {
            /** The edge of the BubbleView arrowLocation attribute: 0 left, 1 top, 2 right, 3 bottom. */
            fun fromInt(value: Int): Edge = values().getOrElse(value) { LEFT }
        }
    }

    enum class FillMode {
        COLOR
    }

    private val paint = Paint(Paint.ANTI_ALIAS_FLAG).apply { color = builder.bubbleColor }
    private val path = Path()

    init {
        // Without a rect, the bubble is built on an empty rectangle.
        val rect = builder.rect ?: RectF()
        val edge = builder.arrowLocation
        val w = builder.arrowWidth
        val h = builder.arrowHeight
        // The body is a copy, so rect keeps its outer edge for the arrow tip.
        val body = RectF(rect)
        when (edge) {
            Edge.LEFT -> body.left += h
            Edge.TOP -> body.top += h
            Edge.RIGHT -> body.right -= h
            Edge.BOTTOM -> body.bottom -= h
        }
        path.addRoundRect(body, builder.angle, builder.angle, Path.Direction.CW)
        val horizontal = edge == Edge.TOP || edge == Edge.BOTTOM
        val length = if (horizontal) body.width() else body.height()
        // Example: on TOP, a body 200 wide and an arrow width of 25 give start 87.5 when centred,
        // so the base spans 87.5 to 112.5. Otherwise start is arrowPosition, measured from the
        // body's left or top edge.
        val start = if (builder.arrowCenter) (length - w) / 2 else builder.arrowPosition
        val arrow = Path()
        when (edge) {
            Edge.LEFT -> {
                arrow.moveTo(body.left, body.top + start)
                arrow.lineTo(rect.left, body.top + start + w / 2)
                arrow.lineTo(body.left, body.top + start + w)
            }
            Edge.TOP -> {
                // With rect (0, 0, 200, 100), arrowHeight 25 and start 50, the body top is 25. The
                // arrow runs from (50, 25) to the tip (62.5, 0) and back to (75, 25).
                arrow.moveTo(body.left + start, body.top)
                arrow.lineTo(body.left + start + w / 2, rect.top)
                arrow.lineTo(body.left + start + w, body.top)
            }
            Edge.RIGHT -> {
                arrow.moveTo(body.right, body.top + start)
                arrow.lineTo(rect.right, body.top + start + w / 2)
                arrow.lineTo(body.right, body.top + start + w)
            }
            Edge.BOTTOM -> {
                arrow.moveTo(body.left + start, body.bottom)
                arrow.lineTo(body.left + start + w / 2, rect.bottom)
                arrow.lineTo(body.left + start + w, body.bottom)
            }
        }
        arrow.close()
        // The union makes one outline, so body and arrow are filled by a single drawPath.
        path.op(arrow, Path.Op.UNION)
    }

    override fun draw(canvas: Canvas) {
        canvas.drawPath(path, paint)
    }

    override fun setAlpha(alpha: Int) {
        paint.alpha = alpha
    }

    override fun setColorFilter(colorFilter: ColorFilter?) {
        paint.colorFilter = colorFilter
    }

    /**
     * The result is TRANSLUCENT because the rounded corners and the area beside the arrow stay
     * unpainted.
     */
    @Deprecated("Deprecated in Java")
    override fun getOpacity(): Int = PixelFormat.TRANSLUCENT

    class Builder {
        var rect: RectF? = null
        /**
         * Builder fields start at the defaults below and are read once by the constructor;
         * changing them after build does not affect that drawable.
         */
        var arrowWidth = defaults.defaultArrowWidth()
        var arrowHeight = defaults.defaultArrowHeight()
        var angle = defaults.defaultAngle()
        var arrowPosition = defaults.defaultArrowPosition()
        var bubbleColor = defaults.defaultBubbleColor()
        var arrowLocation = Edge.LEFT
        var fillMode = FillMode.COLOR
        var arrowCenter = false

        fun setRect(rect: RectF) = apply { this.rect = rect }
        fun setArrowWidth(width: Float) = apply { arrowWidth = width }
        fun setArrowHeight(height: Float) = apply { arrowHeight = height }
        fun setAngle(angle: Float) = apply { this.angle = angle }
        fun setArrowPosition(position: Float) = apply { arrowPosition = position }
        fun setBubbleColor(color: Int) = apply { bubbleColor = color }
        fun setArrowLocation(location: Edge) = apply { arrowLocation = location }
        fun setFillMode(mode: FillMode) = apply { fillMode = mode }
        fun setArrowCenter(center: Boolean) = apply { arrowCenter = center }
        fun build() = DrawableStyle(this)

        /** The sizes (px) and colour a bubble has when its attributes leave them out. */
        object defaults {
            fun defaultArrowWidth() = 25f
            fun defaultArrowHeight() = 25f
            fun defaultAngle() = 20f
            fun defaultArrowPosition() = 50f
            fun defaultBubbleColor() = 0xFF333333.toInt()
        }
    }
}
