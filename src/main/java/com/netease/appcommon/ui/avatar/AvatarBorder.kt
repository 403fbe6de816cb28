/*
 * Draws a circular stroke around the host avatar as a decorator, and redraws the host only when
 * the color or width really changes. The stroke is centred half its width inside the host radius,
 * so it stays within the circle, and adjustBounds reports half the width as an inset on every
 * side.
 */
package com.netease.appcommon.ui.avatar

import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Rect
import unnamed.AvatarDecorator

/**
 * 头像边框
 * */
class AvatarBorder(host: AvatarImage) : AvatarDecorator<AvatarImage>(host, 4) {

    private var borderColor = android.graphics.Color.TRANSPARENT
    private var borderWidth = 0f

    val borderPaint by lazy {
        Paint(Paint.ANTI_ALIAS_FLAG).apply {
            style = Paint.Style.STROKE
        }
    }

    override fun draw(canvas: Canvas) {
        // A transparent (zero) color or a zero width draws nothing.
        if (borderColor != 0 && borderWidth != 0f) {
            canvas.drawCircle(
                host.measuredWidth / 2f, host.measuredHeight / 2f,
                host.radius - borderWidth / 2, borderPaint
            )
        }
    }

    override fun onValueChanged(mask: Int) {
    }

    fun setBorderColor(borderColor: Int) {
        if (this.borderColor != borderColor) {
            this.borderColor = borderColor
            borderPaint.color = borderColor
            host.invalidate()
        }
    }

    fun setBorderWidth(borderWidth: Float) {
        if (this.borderWidth != borderWidth) {
            this.borderWidth = borderWidth
            borderPaint.strokeWidth = borderWidth
            host.invalidate()
        }
    }

    override fun adjustBounds(out: Rect): Rect {
        // Truncates toward zero, so a width of 5f gives an inset of 2.
        val inset = (borderWidth / 2).toInt()
        out.set(inset, inset, inset, inset)
        return super.adjustBounds(out)
    }

}
