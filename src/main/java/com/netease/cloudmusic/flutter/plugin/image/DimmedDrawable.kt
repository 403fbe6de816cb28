/*
 * Draws the wrapped drawable first and then fills the canvas with translucent black, giving a
 * darkened version of any drawable.
 */
package com.netease.cloudmusic.flutter.plugin.image

import android.graphics.Canvas
import android.graphics.drawable.Drawable
import androidx.appcompat.graphics.drawable.DrawableWrapperCompat as DrawableWrapper

internal class DimmedDrawable internal constructor(private val drawable: Drawable) :
    DrawableWrapper(drawable) {

    override fun draw(canvas: Canvas) {
        drawable.draw(canvas)
        // 叠加约 13% 的黑色遮罩
        canvas.drawARGB(33, 0, 0, 0)
    }
}
