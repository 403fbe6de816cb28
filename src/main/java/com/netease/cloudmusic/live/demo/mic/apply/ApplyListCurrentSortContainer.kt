/*
 * Paints a vertical gradient over the whole background of this ConstraintLayout, behind its
 * children, because a ViewGroup's onDraw runs before its children are drawn.
 */
package com.netease.cloudmusic.live.demo.mic.apply

import android.content.Context
import android.graphics.Canvas
import android.graphics.LinearGradient
import android.graphics.Paint
import android.graphics.Shader
import android.util.AttributeSet
import androidx.constraintlayout.widget.ConstraintLayout
import unnamed.ColorResources
import unnamed.getAppColor

class ApplyListCurrentSortContainer : ConstraintLayout {

    constructor(context: Context) : super(context)
    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs)
    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(
        context, attrs, defStyleAttr
    )

    private val paint = Paint(-1).apply {
        isAntiAlias = true
        style = Paint.Style.FILL
    }
    /**
     * The gradient is built once, on the first draw, from the height at that moment, so a later
     * change in height keeps the old gradient. For a height of 200 the colour stops fall at 2, 42
     * and 116 px, and CLAMP keeps white_100 below 116.
     */
    private val gradient: LinearGradient by lazy {
        LinearGradient(
            0f,
            0f,
            0f,
            height.toFloat(),
            intArrayOf(
                getAppColor(ColorResources.white_0),
                getAppColor(ColorResources.white_60),
                getAppColor(ColorResources.white_100)
            ),
            floatArrayOf(0.01f, 0.21f, 0.58f),
            Shader.TileMode.CLAMP
        )
    }

    init {
        setWillNotDraw(false)
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        paint.shader = gradient
        canvas.drawRect(0f, 0f, width.toFloat(), height.toFloat(), paint)
    }
}
