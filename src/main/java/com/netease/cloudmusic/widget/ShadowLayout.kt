/*
 * Wraps its children in a FrameLayout that draws a filled rounded rectangle with a paint shadow
 * behind them. The corner radius, blur, offsets and color are read once from XML attributes during
 * construction. onSizeChanged shrinks the drawn rectangle so the blur and offset stay inside the
 * view, and onDraw applies the shadow layer and draws that rectangle.
 */
package com.netease.cloudmusic.widget

import android.annotation.SuppressLint
import android.content.Context
import android.content.res.TypedArray
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.RectF
import android.os.Build
import android.util.AttributeSet
import android.widget.FrameLayout

import androidx.core.content.ContextCompat

import kotlin.math.abs

import unnamed.ColorRes
import unnamed.StyleableRes

open class ShadowLayout : FrameLayout {
    var shadowRadius: Float = 0f
    var cornerRadius: Float = 0f
    var dx: Float = 0f
    var dy: Float = 0f
    var shadowColor: Int = 0
    /**
     * The fill color is set once in init from shadowColor, so later changes to shadowColor reach
     * only the shadow layer applied in onDraw.
     */
    private val shadowPaint: Paint = Paint(Paint.ANTI_ALIAS_FLAG).apply { style = Paint.Style.FILL }
    /**
     * Recomputed only in onSizeChanged, so changing shadowRadius, dx or dy after layout has no
     * effect until the size changes again.
     */
    private val bounds: RectF = RectF()

    constructor(context: Context) : super(context) {
        init(context, null)
    }

    constructor(context: Context, attrs: AttributeSet) : super(context, attrs) {
        init(context, attrs)
    }

    constructor(context: Context, attrs: AttributeSet, defStyleAttr: Int) : super(
        context,
        attrs,
        defStyleAttr) {
        init(context, attrs)
    }

    private fun readAttributes(context: Context, attributeSet: AttributeSet?) {
        // The block runs only for a non-null TypedArray, and the finally block recycles it even if
        // a read throws; unset dimensions default to 0 and the color defaults to the black_30
        // resource.
        obtainAttributes(context, attributeSet, StyleableRes.ShadowLayout)?.run {
            try {
                cornerRadius = this.getDimension(StyleableRes.ShadowLayout_shadow_layout_radius, 0f)
                shadowRadius = this.getDimension(StyleableRes.ShadowLayout_shadow_layout_blur, 0f)
                dx = this.getDimension(StyleableRes.ShadowLayout_shadow_layout_offsetX, 0f)
                dy = this.getDimension(StyleableRes.ShadowLayout_shadow_layout_offsetY, 0f)
                shadowColor = getColor(StyleableRes.ShadowLayout_shadow_layout_color,
                                       ContextCompat.getColor(context, ColorRes.black_30))
            } finally {
                recycle()
            }
        }
    }

    private fun init(context: Context, attributeSet: AttributeSet?) {
        readAttributes(context, attributeSet)
        // A FrameLayout skips onDraw by default; this makes the shadow rectangle draw.
        setWillNotDraw(false)
        // Before API 28 hardware drawing ignores the shadow layer on shapes, so a software layer
        // draws it there.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.P) {
            setLayerType(LAYER_TYPE_SOFTWARE, null)
        }
        shadowPaint.color = shadowColor
    }

    override fun onDraw(canvas: Canvas) {
        if (!isInEditMode) {
            // The shadow layer is skipped in the layout editor, so only the plain fill shows
            // there.
            shadowPaint.setShadowLayer(shadowRadius, dx, dy, shadowColor)
        }

        // The rectangle is drawn before the children, because View.draw calls onDraw before
        // dispatching to them, so it appears behind them.
        canvas.drawRoundRect(bounds, cornerRadius, cornerRadius, shadowPaint)
    }

    override fun onSizeChanged(width: Int, height: Int, oldWidth: Int, oldHeight: Int) {
        super.onSizeChanged(width, height, oldWidth, oldHeight)
        // The rectangle is inset by the blur radius, then by |dy| on both top and bottom and |dx|
        // on both left and right whatever their sign; e.g. 200x100 with blur 10, dx 0 and dy -4
        // gives (10, 14, 190, 86).
        bounds.set(shadowRadius, shadowRadius, width - shadowRadius, height - shadowRadius)
        when {
            dy > 0 -> {
                bounds.top += dy
                bounds.bottom -= dy
            }
            dy < 0 -> {
                bounds.top += abs(dy)
                bounds.bottom -= abs(dy)
            }
        }
        when {
            dx > 0 -> {
                bounds.left += dx
                bounds.right -= dx
            }
            dx < 0 -> {
                bounds.left += abs(dx)
                bounds.right -= abs(dx)
            }
        }
    }

    /**
     * Lint is silenced because the only caller, readAttributes, recycles the returned array.
     */
    @SuppressLint("Recycle")
    private fun obtainAttributes(
        context: Context,
        attributeSet: AttributeSet?,
        attr: IntArray
    ): TypedArray? {
        return context.obtainStyledAttributes(attributeSet, attr, 0, 0)
    }
}
