/*
 * Frame layout that clips its own drawing to rounded corners: the radius is read from the
 * CMRoundedCorner attribute at construction, its setter attaches a RoundCornerHelper, and onDraw
 * clips the canvas with that helper before drawing.
 */
package com.netease.cloudmusic.live.hybrid.webview.widget

import android.content.Context
import android.graphics.Canvas
import android.util.AttributeSet
import android.widget.FrameLayout
import com.netease.cloudmusic.ui.drawhelper.RoundCornerHelper
import com.netease.cloudmusic.utils.CompatibleUtils
import unnamed.Styleable

class RoundedFrameLayout : FrameLayout {

    var roundedViewHelper: RoundCornerHelper? = null

    var cornerRadius: Int = 0
        set(value) {
            // Only a changed radius replaces the helper; a radius of zero or less creates no new
            // one.
            if (field != value) {
                roundedViewHelper?.detach(this)
                if (value > 0) {
                    roundedViewHelper = RoundCornerHelper.create(value, this)
                }
            }
            field = value
        }

    constructor(context: Context) : super(context) {
        initAttributes(context, null)
    }

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        // Only this two-argument constructor reads attributes through the WebView-compatible
        // context; the other two use the given context directly.
        val compatContext = CompatibleUtils.getCompatContextForWebView(context)
        initAttributes(compatContext, attrs)
    }

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr) {
        initAttributes(context, attrs)
    }

    private fun initAttributes(context: Context, attrs: AttributeSet?) {
        val a = context.obtainStyledAttributes(attrs, Styleable.CMRoundedCorner, 0, 0)
        // An absent attribute gives 0, which equals the initial field value, so no helper is made.
        cornerRadius = a.getDimensionPixelSize(Styleable.CMRoundedCorner_cmRoundedCorner, 0)
        a.recycle()
    }

    override fun onDraw(canvas: Canvas) {
        roundedViewHelper?.clipCanvas(canvas)
        super.onDraw(canvas)
    }
}
