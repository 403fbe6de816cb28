/*
 * Keeps only the bottom system-window inset and zeroes the top, left and right ones before the
 * ConstraintLayout's default inset handling runs, so that handling sees only a bottom value.
 */
package com.netease.cloudmusic.widget

import android.content.Context
import android.util.AttributeSet
import android.view.WindowInsets

import androidx.constraintlayout.widget.ConstraintLayout

/**
 * 只保留系统window底部的insets，其余方向的insets置为0
 */
class FitSystemWindowConstraintLayout @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyle: Int = 0,
    defStyleRes: Int = 0
) :
    ConstraintLayout(context, attrs, defStyle, defStyleRes) {
    init {
        // The default onApplyWindowInsets applies insets only when fitsSystemWindows is true, so
        // without this the override below has no effect.
        fitsSystemWindows = true
    }

    override fun onApplyWindowInsets(insets: WindowInsets): WindowInsets {
        return super.onApplyWindowInsets(
            insets.replaceSystemWindowInsets(
                0, 0, 0, insets.systemWindowInsetBottom
            )
        )
    }
}
