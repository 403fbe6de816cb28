/*
 * Draws a filled shape at the bottom of the view, a quadratic arc above a rectangular band, and
 * answers whether a point falls inside that shape. onDraw rebuilds the arc path and records the
 * band into a region. hitTest checks a point against both, so it gives meaningful results only
 * after at least one draw.
 */
package com.netease.cloudmusic.live.demo.sticker.ui

import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Path
import android.graphics.Rect
import android.graphics.RectF
import android.graphics.Region
import android.util.AttributeSet
import android.view.View
import com.netease.cloudmusic.utils.dp
import unnamed.ColorResources4
import unnamed.getAppColor

class RubbishView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : View(context, attrs, defStyleAttr) {

    private val paint: Paint by lazy {
        Paint().apply {
            style = Paint.Style.FILL
        }
    }
    var color: Int = getAppColor(ColorResources4.rubbish_background)
        set(value) {
            field = value
            invalidate()
        }
    private val touchRegion = Region()
    private val bottomRegion = Region()
    private val curveHeight = dp(29)
    private val bottomHeight = dp(112)
    private val path: Path by lazy { Path() }
    /**
     * Computed once, on first use, from the measured size. It runs from the arc's end points down
     * to the bottom edge.
     */
    private val bottomRect: Rect by lazy {
        Rect(
            0,
            measuredHeight - bottomHeight + curveHeight,
            measuredWidth,
            measuredHeight
        )
    }

    fun hitTest(iX: Int, iY: Int): Boolean {
        val boundsF = RectF()
        path.computeBounds(boundsF, true)
        // The path's bounding box is the clip, so the region covers the filled arc area.
        touchRegion.setPath(
            path, Region(
                boundsF.left.toInt(),
                boundsF.top.toInt(),
                boundsF.right.toInt(),
                boundsF.bottom.toInt()
            )
        )
        val inTouchRegion = touchRegion.contains(iX, iY)
        val inBottomRegion = bottomRegion.contains(iX, iY)
        return inTouchRegion || inBottomRegion
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        paint.color = color
        path.reset()
        // The arc starts and ends curveHeight below the top of the bottom zone, with its control
        // point at mid-width on that top, so it bulges upward. For example, height 1000, bottom
        // 112 and curve 29 give ends at y=917, a control point at y=888 and a peak at y=902.5.
        path.moveTo(0f, (measuredHeight - bottomHeight + curveHeight).toFloat())
        path.quadTo(
            measuredWidth / 2f,
            (measuredHeight - bottomHeight).toFloat(),
            measuredWidth.toFloat(),
            (measuredHeight - bottomHeight + curveHeight).toFloat()
        )
        canvas.drawPath(path, paint)
        canvas.drawRect(bottomRect, paint)
        bottomRegion.set(bottomRect)

    }
}
