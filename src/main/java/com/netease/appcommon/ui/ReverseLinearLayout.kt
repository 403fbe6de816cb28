/*
 * A LinearLayout that draws its children in reverse order, so earlier children paint over later
 * ones.
 */
package com.netease.appcommon.ui

import android.content.Context
import android.util.AttributeSet
import android.widget.LinearLayout

class ReverseLinearLayout @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : LinearLayout(context, attrs, defStyleAttr) {
    init {
        // Without this, getChildDrawingOrder is never consulted.
        setChildrenDrawingOrderEnabled(true)
    }

    override fun getChildDrawingOrder(childCount: Int, drawingPosition: Int): Int {
        // For example, with 3 children, drawing position 0 maps to child 2, so child 0 is drawn
        // last and ends up on top.
        return childCount - drawingPosition - 1
    }
}
