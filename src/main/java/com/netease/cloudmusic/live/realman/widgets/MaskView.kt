/*
 * Covers its area in opaque white and clears a circle out of it, leaving a round hole whose center
 * and radius come from setMaskCircle.
 */
package com.netease.cloudmusic.live.realman.widgets

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.PorterDuff
import android.graphics.PorterDuffXfermode
import android.util.AttributeSet
import android.widget.FrameLayout

class MaskView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
    defStyleRes: Int = 0
) : FrameLayout(context, attrs, defStyleAttr, defStyleRes) {

    private val paint by lazy {
        Paint(Paint.ANTI_ALIAS_FLAG)
    }

    private var centerX = 0F
    private var centerY = 0F
    private var radius = 0F

    init {
        setBackgroundColor(Color.parseColor("#FFFFFFFF"))
        // CLEAR erases the pixels it draws over, so the circle removes the background instead of
        // painting on it.
        paint.xfermode = PorterDuffXfermode(PorterDuff.Mode.CLEAR)
        paint.isAntiAlias = true
    }

    fun setMaskCircle(cX: Float, cY: Float, r: Float) {
        centerX = cX
        centerY = cY
        radius = r
        invalidate()
    }

    override fun onDraw(canvas: Canvas?) {
        super.onDraw(canvas)
        // Runs after the background is drawn and before the children, so the children still appear
        // inside the hole; with the default radius of 0, nothing is cleared.
        canvas?.drawCircle(centerX, centerY, radius, paint)
    }
}
