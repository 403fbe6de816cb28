/*
 * Applies only the bottom system window inset. fitsSystemWindows is turned on in init, and
 * onApplyWindowInsets passes FrameLayout a copy whose left, top and right system insets are zero.
 * With the default View handling of fitsSystemWindows, the result is bottom padding only: for
 * example, a 48 px bottom inset gives 48 px of bottom padding and none at the top.
 */
package com.netease.cloudmusic.ui

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.view.ViewGroup
import android.view.WindowInsets
import android.widget.FrameLayout

class FitSystemWindowHackFrameLayout2 @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null,
    defStyleAttr: Int = 0, defStyleRes: Int = 0
) : FrameLayout(context, attrs, defStyleAttr, defStyleRes) {

    init {
        fitsSystemWindows = true
    }

    /**
     * Each addView overload calls the FrameLayout version with the same arguments.
     */
    override fun addView(child: View?) {
        super.addView(child)
    }

    override fun addView(child: View?, index: Int) {
        super.addView(child, index)
    }

    override fun addView(child: View?, width: Int, height: Int) {
        super.addView(child, width, height)
    }

    override fun addView(child: View?, params: ViewGroup.LayoutParams?) {
        super.addView(child, params)
    }

    override fun addView(child: View?, index: Int, params: ViewGroup.LayoutParams?) {
        super.addView(child, index, params)
    }

    override fun onApplyWindowInsets(insets: WindowInsets): WindowInsets {
        //只保留底部的系统窗口偏移，其余置零
        val win = super.onApplyWindowInsets(
            insets.replaceSystemWindowInsets(
                0,
                0,
                0,
                insets.systemWindowInsetBottom
            )
        )
        return win
    }
}
