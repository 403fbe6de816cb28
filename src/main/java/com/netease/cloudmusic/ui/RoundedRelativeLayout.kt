/*
 * A RelativeLayout that builds a RoundCornerHelper from its attributes during construction and
 * calls clipCanvas before the normal onDraw. The attributes are null from the one-argument
 * constructor.
 */
package com.netease.cloudmusic.ui

import android.content.Context
import android.graphics.Canvas
import android.util.AttributeSet
import android.widget.RelativeLayout
import com.netease.cloudmusic.ui.drawhelper.RoundCornerHelper

class RoundedRelativeLayout @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : RelativeLayout(context, attrs, defStyleAttr) {
    private val roundedViewHelper = RoundCornerHelper.fromAttributes(this, context, attrs)

    override fun onDraw(canvas: Canvas) {
        roundedViewHelper.clipCanvas(canvas)
        super.onDraw(canvas)
    }
}
