/*
 * A ConstraintLayout that builds a RoundCornerHelper from its attributes and runs the helper's
 * clipCanvas on the canvas before the layout's own onDraw.
 */
package com.netease.cloudmusic.ui

import android.content.Context
import android.graphics.Canvas
import android.util.AttributeSet
import androidx.constraintlayout.widget.ConstraintLayout
import com.netease.cloudmusic.ui.drawhelper.RoundCornerHelper

open class RoundedConstraintlayout : ConstraintLayout {
    constructor(context: Context) : super(context)

    constructor(
        context: Context,
        attrs: AttributeSet?
    ) : super(context, attrs) {
        initHelper(attrs)
    }

    constructor(
        context: Context,
        attrs: AttributeSet?,
        defStyleAttr: Int
    ) : super(context, attrs, defStyleAttr) {
        initHelper(attrs)
    }

    /**
     * This initializer runs before the constructor bodies call initHelper, so it does not
     * overwrite the helper. The context-only constructor leaves it null, and onDraw then skips the
     * helper.
     */
    var mRoundedViewHelper: RoundCornerHelper? = null

    override fun onDraw(canvas: Canvas?) {
        mRoundedViewHelper?.clipCanvas(canvas)
        super.onDraw(canvas)
    }

    fun initHelper(set: AttributeSet?) {
        mRoundedViewHelper = RoundCornerHelper.fromAttributes(this, context, set)
    }
}
