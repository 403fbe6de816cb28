/*
 * Draws a press highlight over an avatar host. The host's drawableStateChanged calls
 * updatePressed, which decides whether the highlight shows and redraws only when that changes.
 * draw then fills the host's circle, or a rounded rect when a corner radius is set.
 */
package com.netease.cloudmusic.avatar

import android.graphics.Canvas
import android.graphics.Paint
import unnamed.AvatarDecorator

open class PressHighlightDecorator(host: AbsAvatarImage, level: Int) :
    AvatarDecorator<AbsAvatarImage>(host, level) {
    private var pressable = false
    private var cornerRadius = 0f
    private var pressed = false
    protected val isShowingPress: Boolean
        get() = pressed

    protected val highlightPaint: Paint by lazy {
        Paint(Paint.ANTI_ALIAS_FLAG).apply {
            color = 0x66000000
        }
    }

    fun setPressable(pressable: Boolean) {
        this.pressable = pressable
    }

    override fun onValueChanged(value: Int) {
        // nothing to do
    }

    override fun draw(canvas: Canvas) {
        if (pressed) {
            if (cornerRadius > 0) {
                canvas.drawRoundRect(
                    0f, 0f,
                    host.measuredWidth * 1.0f,
                    host.measuredHeight * 1.0f,
                    cornerRadius, cornerRadius, highlightPaint
                )
            } else {
                // Centered in the measured bounds with the host radius, which is half the avatar
                // size without padding.
                canvas.drawCircle(
                    host.measuredWidth / 2.0f,
                    host.measuredHeight / 2.0f, host.radius, highlightPaint
                )
            }
        }
    }

    fun updatePressed() {
        // Shows only while the host is pressed and either pressable was set or the host handles
        // clicks or long clicks.
        val newPressed = host.isPressed &&
                (pressable || host.isClickable || host.isLongClickable)
        if (pressed != newPressed) {
            pressed = newPressed
            host.invalidate()
        }
    }
}
