/*
 * Paints a TextView's text with a linear gradient built from color resource IDs. The setters and
 * onLayout only set a flag, and onDraw rebuilds the shader from the current size before drawing
 * when that flag is set. With wrapText, the gradient's horizontal extent shrinks to the text area
 * inside the compound padding.
 */
package com.netease.cloudmusic.ui.textview

import android.content.Context
import android.graphics.Canvas
import android.graphics.LinearGradient
import android.graphics.Shader
import android.util.AttributeSet
import android.widget.LinearLayout
import androidx.appcompat.widget.AppCompatTextView
import androidx.core.content.ContextCompat

class GradientTextView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) : AppCompatTextView(context, attrs, defStyleAttr) {
    /**
     * Null, or any value other than VERTICAL, gives the diagonal layout.
     */
    private var direction: Int? = null
    private var colors: IntArray = IntArray(0)
    private var needsGradientUpdate = false
    var wrapText = false

    override fun onDraw(canvas: Canvas?) {
        // LinearGradient needs at least two colors, so with fewer the current shader stays. The
        // flag is cleared so the shader is built once per layout, color or direction change.
        if (needsGradientUpdate && colors.size >= 2) {
            needsGradientUpdate = false
            val left = if (wrapText) compoundPaddingStart.toFloat() else 0f
            // For a width of 200 with 10 px compound padding on each side, wrapText gives left 10
            // and right 190.
            val right = if (wrapText) width - compoundPaddingEnd.toFloat() else width.toFloat()
            val top = 0f
            val bottom = height.toFloat()
            // vertical: top to bottom, otherwise right to left
            val x0 = if (direction == LinearLayout.VERTICAL) 0f else right
            val x1 = if (direction == LinearLayout.VERTICAL) 0f else left
            // Vertical uses x0 = x1 = 0, so the gradient runs from 0 to height. Otherwise it also
            // runs from top to bottom, which makes it diagonal from top-right to bottom-left. Null
            // positions spread the colors evenly.
            paint.shader = LinearGradient(x0, top, x1, bottom, colors, null, Shader.TileMode.CLAMP)
        }

        super.onDraw(canvas)
    }

    override fun onLayout(changed: Boolean, left: Int, top: Int, right: Int, bottom: Int) {
        super.onLayout(changed, left, top, right, bottom)

        if (changed) {
            needsGradientUpdate = true
        }
    }

    fun setColors(colors: IntArray) {
        // The input holds color resource IDs, not color values. Each one is resolved here through
        // the context.
        this.colors = colors.map { ContextCompat.getColor(context, it) }.toIntArray()
        needsGradientUpdate = true
        requestLayout()
    }

    fun setDirection(direction: Int) {
        this.direction = direction
        // Nothing invalidates the view here, so the new direction appears at the next draw that
        // happens for another reason.
        needsGradientUpdate = true
    }

    companion object
}
