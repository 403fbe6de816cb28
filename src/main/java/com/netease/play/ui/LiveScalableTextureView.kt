package com.netease.play.ui

import android.content.Context
import android.graphics.Matrix
import android.util.AttributeSet
import android.view.TextureView

/**
 * A TextureView that fits video of contentWidth x contentHeight into its bounds by scaleType:
 * FILL stretches the picture over the whole view, CENTER_CROP scales it evenly to cover the view
 * and cuts the overflow on both sides. With no content size yet, the picture is left as it is.
 */
open class LiveScalableTextureView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : TextureView(context, attrs, defStyleAttr) {

    enum class ScaleType {
        FILL,
        CENTER_CROP
    }

    var contentWidth: Int = 0

    var contentHeight: Int = 0

    var scaleType: ScaleType = ScaleType.FILL

    override fun onLayout(changed: Boolean, left: Int, top: Int, right: Int, bottom: Int) {
        super.onLayout(changed, left, top, right, bottom)
        applyScale()
    }

    private fun applyScale() {
        val viewWidth = width.toFloat()
        val viewHeight = height.toFloat()
        val matrix = Matrix()
        if (scaleType == ScaleType.CENTER_CROP && contentWidth > 0 && contentHeight > 0 && viewWidth > 0 && viewHeight > 0) {
            // The texture is first stretched to the view; undo that, then scale evenly to cover.
            val scale = maxOf(viewWidth / contentWidth, viewHeight / contentHeight)
            val sx = contentWidth * scale / viewWidth
            val sy = contentHeight * scale / viewHeight
            matrix.setScale(sx, sy, viewWidth / 2, viewHeight / 2)
        }
        setTransform(matrix)
    }
}
