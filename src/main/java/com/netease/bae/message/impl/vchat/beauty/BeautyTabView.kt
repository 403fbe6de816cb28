/*
 * A horizontal LinearLayout that wraps one text view used as a tab label. setTitle sets the text
 * and a bold, one-line, end-ellipsized layout in the b_55 color. The two style methods then switch
 * the same view between bold white for selected and normal-weight white_55 for unselected.
 */
package com.netease.bae.message.impl.vchat.beauty

import android.content.Context
import android.graphics.Typeface
import android.text.TextUtils
import android.util.AttributeSet
import android.view.Gravity
import android.widget.LinearLayout
import androidx.appcompat.widget.AppCompatTextView
import unnamed.ColorRes2
import unnamed.getAppColor

class BeautyTabView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : LinearLayout(context, attrs, defStyleAttr) {

    private val titleView = AppCompatTextView(context)

    init {
        orientation = HORIZONTAL
        gravity = Gravity.TOP
        addView(titleView)
    }

    fun applySelectedStyle() {
        titleView.typeface = Typeface.DEFAULT_BOLD
        titleView.textSize = 14f
        // The style methods read colors through resources.getColor, and setTitle reads through
        // getAppColor. Neither style method touches the text, line count or ellipsizing.
        titleView.setTextColor(resources.getColor(ColorRes2.white))
    }

    /**
     * Call this before either style method, because it overwrites the color and typeface that they
     * set.
     */
    fun setTitle(title: String) {
        titleView.setTextColor(getAppColor(ColorRes2.b_55))
        titleView.textSize = 14f
        titleView.typeface = Typeface.DEFAULT_BOLD
        titleView.gravity = Gravity.TOP
        titleView.ellipsize = TextUtils.TruncateAt.END
        titleView.includeFontPadding = false
        titleView.setLines(1)
        titleView.text = title
    }

    fun applyUnselectedStyle() {
        titleView.typeface = Typeface.DEFAULT
        titleView.textSize = 14f
        titleView.setTextColor(resources.getColor(ColorRes2.white_55))
    }
}
