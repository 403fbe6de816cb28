/*
 * A CustomLoadingButton preset for a standard action. Each of the two constructors sets white
 * centered text, a pressed text color, and the k1 normal, k1_60 disabled and theme_80 pressed
 * background colors.
 */
package com.netease.appcommon.widget

import android.content.Context
import android.graphics.Color
import android.util.AttributeSet
import android.view.Gravity
import com.netease.cloudmusic.ui.button.CustomLoadingButton
import unnamed.ColorIds

class BaeNormalBtn : CustomLoadingButton {
    constructor(context: Context?, attrs: AttributeSet?) : super(context, attrs) {
        setStates(0xffffff)
        setTextColor(Color.WHITE)
        gravity = Gravity.CENTER
        setPressTextColor(-0x32000001)
        setNormalBackgroundColor(resources.getColor(ColorIds.k1))
        setDisableBackgroundColor(resources.getColor(ColorIds.k1_60))
        setPressBackgroundColor(resources.getColor(ColorIds.theme_80))
    }

    var canClick = true
    /**
     * Repeats the styling in the attrs constructor so that code-created buttons match inflated
     * ones; a change to one block must be made in the other.
     */
    constructor(context: Context?) : super(context) {
        setStates(0xffffff)
        setTextColor(Color.WHITE)
        gravity = Gravity.CENTER
        setPressTextColor(-0x32000001)
        setNormalBackgroundColor(resources.getColor(ColorIds.k1))
        setDisableBackgroundColor(resources.getColor(ColorIds.k1_60))
        setPressBackgroundColor(resources.getColor(ColorIds.theme_80))
    }


}
