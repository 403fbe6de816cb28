/*
 * A LinearLayout with the same inset handling as the FrameLayout variant. fitsSystemWindows is set
 * in init, and only the bottom system window inset reaches super.onApplyWindowInsets, so padding
 * can appear only at the bottom.
 */
package com.netease.cloudmusic.ui

import android.content.Context
import android.util.AttributeSet
import android.view.WindowInsets
import android.widget.LinearLayout

class FitSystemWindowHackLinearLayout @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null,
    defStyleAttr: Int = 0, defStyleRes: Int = 0
) : LinearLayout(context, attrs, defStyleAttr, defStyleRes) {

    init {
        fitsSystemWindows = true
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
