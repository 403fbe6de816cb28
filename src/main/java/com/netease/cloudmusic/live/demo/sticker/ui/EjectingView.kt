/*
 * Custom view that delegates its drawing to a pluggable CanvasDrawable and reports size changes
 * through a callback. Each onDraw draws the delegate, calls its clear() when it reports ready, and
 * then invalidates, so the view redraws every frame while a delegate is set.
 */
package com.netease.cloudmusic.live.demo.sticker.ui

import android.content.Context
import android.graphics.Canvas
import android.util.AttributeSet
import android.view.View
import unnamed.CanvasDrawable

class EjectingView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : View(context, attrs, defStyleAttr) {
    var ejectCanvas: CanvasDrawable? = null
    var sizeChanged: ((Int, Int) -> Unit)? = null

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        ejectCanvas?.let {
            it.draw(canvas)
            if (it.isReady()) {
                it.clear()
            }
            invalidate()
        }
    }

    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        super.onSizeChanged(w, h, oldw, oldh)
        sizeChanged?.invoke(w, h)
    }

}
