/*
 * Draws a bubble with an arrow as this FrameLayout's background. Arrow size, position, edge,
 * angle, color and centering come from XML attributes, with DrawableStyle.Builder.defaults filling
 * gaps, or are copied from a given builder. Each positive size change rebuilds the DrawableStyle
 * over the area inside the padding and sets it as background, so the bubble follows the view's
 * size.
 */
package com.netease.cloudmusic.ui

import android.content.Context
import android.content.res.TypedArray
import android.graphics.RectF
import android.util.AttributeSet
import android.widget.FrameLayout
import unnamed.DrawableStyle
import unnamed.StyleableRes

class BubbleLayout : FrameLayout {

    private var arrowWidth: Float = 0f
    private var arrowHeight: Float = 0f
    private var angle: Float = 0f
    private var arrowPosition: Float = 0f
    private var arrowLocation: DrawableStyle.Edge? = null
    private var bubbleDrawable: DrawableStyle? = null
    private var bubbleColor: Int = 0

    private var arrowCenter: Boolean = false

    constructor(context: Context) : super(context) {
        readAttributes(null)
    }

    constructor(context: Context, attributeSet: AttributeSet?) : super(context, attributeSet) {
        readAttributes(attributeSet)
    }

    /**
     * Copies the builder's values and reads no attributes; as with the other constructors, nothing
     * is drawn until the first positive size change.
     */
    constructor(context: Context, builder: DrawableStyle.Builder) : super(context) {
        arrowWidth = builder.arrowWidth
        angle = builder.angle
        arrowHeight = builder.arrowHeight
        arrowPosition = builder.arrowPosition
        arrowLocation = builder.arrowLocation
        bubbleColor = builder.bubbleColor
        arrowCenter = builder.arrowCenter
    }

    private fun readAttributes(attributeSet: AttributeSet?) {
        // Edge 0 is the default when there are no attributes or when the arrowLocation attribute
        // is absent.
        arrowLocation = DrawableStyle.Edge.fromInt(0)
        val ta: TypedArray? =
            if (attributeSet == null) null else context.obtainStyledAttributes(
                attributeSet,
                StyleableRes.BubbleView
            )
        if (ta != null) {
            val di = DrawableStyle.Builder.defaults
            arrowWidth = ta.getDimension(StyleableRes.BubbleView_arrowWidth, di.defaultArrowWidth())
            arrowHeight =
                ta.getDimension(StyleableRes.BubbleView_arrowHeight, di.defaultArrowHeight())
            // angle is read as a dimension, so a unit given in XML is converted to pixels.
            angle = ta.getDimension(StyleableRes.BubbleView_angle, di.defaultAngle())
            arrowPosition =
                ta.getDimension(StyleableRes.BubbleView_arrowPosition, di.defaultArrowPosition())
            bubbleColor = ta.getColor(StyleableRes.BubbleView_bubbleColor, di.defaultBubbleColor())
            val position = ta.getInt(StyleableRes.BubbleView_arrowLocation, 0)
            arrowLocation = DrawableStyle.Edge.fromInt(position)
            arrowCenter = ta.getBoolean(StyleableRes.BubbleView_arrowCenter, false)

            ta.recycle()
        }
    }

    private fun updateBubble(width: Int, height: Int) {
        // Example: a width of 200 with 10 px padding on each side gives a horizontal span from 10
        // to 190.
        buildBubble(paddingLeft, width - paddingRight, paddingTop, height - paddingBottom)
        background = bubbleDrawable
    }

    private fun buildBubble(
        newLeft: Int,
        newRight: Int,
        newTop: Int,
        newBottom: Int
    ) {
        // If the padding is larger than the view, no drawable is built and updateBubble reapplies
        // the previous one, or null if none was ever built.
        if (newRight < newLeft || newBottom < newTop) return
        val rectF = RectF(
            newLeft.toFloat(),
            newTop.toFloat(),
            newRight.toFloat(),
            newBottom.toFloat()
        )
        // arrowLocation must be non-null by the first positive size; the context, attribute and
        // builder constructors assign it.
        bubbleDrawable = DrawableStyle.Builder().setRect(rectF)
            .setArrowLocation(arrowLocation!!)
            .setFillMode(DrawableStyle.FillMode.COLOR)
            .setAngle(angle)
            .setArrowHeight(arrowHeight)
            .setArrowWidth(arrowWidth)
            .setArrowPosition(arrowPosition)
            .setBubbleColor(bubbleColor)
            .setArrowCenter(arrowCenter)
            .build()
    }

    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        super.onSizeChanged(w, h, oldw, oldh)
        // A zero width or height never triggers a rebuild.
        if (w > 0 && h > 0) {
            updateBubble(w, h)
        }
    }
}
