package com.netease.cloudmusic.live.hybrid.halfstyle.container

import android.content.Context
import android.graphics.drawable.GradientDrawable
import unnamed.ShapeParams

/**
 * The background of a half-style dialog: a fill colour, replaced by the shape's gradient when it
 * has one, with the shape's stroke and corners.
 */
class HalfStyleBackground(context: Context) : GradientDrawable() {

    private var fillColor: Int = 0
    private var shape: ShapeParams.Shape? = null

    fun setFillColor(color: Int) {
        fillColor = color
        update()
    }

    fun setShape(shape: ShapeParams.Shape) {
        this.shape = shape
        update()
    }

    private fun update() {
        val current = shape
        val colors = current?.colors
        if (colors != null) {
            orientation = current.orientation
            this.colors = colors
        } else {
            setColor(fillColor)
        }
        if (current != null) {
            setStroke(current.strokeWidth, current.strokeColor)
            cornerRadii = current.radii
        }
    }
}
