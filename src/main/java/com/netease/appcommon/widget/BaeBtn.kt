/*
 * A CustomLoadingButton whose setTextColor also calls the inherited refreshTextColor right after
 * the parent stores the new color.
 */
package com.netease.appcommon.widget

import android.content.Context
import android.util.AttributeSet
import com.netease.cloudmusic.ui.button.CustomLoadingButton

class BaeBtn : CustomLoadingButton {
    constructor(context: Context?, attrs: AttributeSet?) : super(context, attrs)
    constructor(context: Context?) : super(context)

    override fun setTextColor(color: Int) {
        super.setTextColor(color)
        refreshTextColor()
    }

}
