/*
 * Draws a horizontal gift tab holding a one-line bold title and an optional 6dp round dot. showDot
 * and hideDot implement the dot indicator by adding or removing a dot view after the title. select
 * and deselect switch the title between a bold white and a regular faded white style.
 */
package com.netease.heatup.gift.impl.page

import android.content.Context
import android.graphics.Typeface
import android.text.TextUtils
import android.util.AttributeSet
import android.view.Gravity
import android.view.View
import android.widget.LinearLayout
import androidx.appcompat.widget.AppCompatTextView
import com.netease.cloudmusic.utils.dp
import unnamed.ColorResourceIds2
import unnamed.CornerRadius
import unnamed.DotIndicator
import unnamed.GradientBuilder
import unnamed.getAppColor

class GiftTabView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) : LinearLayout(context, attrs, defStyleAttr), DotIndicator {
    private val titleView = AppCompatTextView(context)
    /**
     * Latest dot added by showDot; hideDot removes it from the layout but keeps this reference.
     */
    private var dotView: View? = null

    fun setTitle(title: String) {
        titleView.setTextColor(getAppColor(ColorResourceIds2.b_55))
        titleView.textSize = 14f
        titleView.setTypeface(Typeface.DEFAULT_BOLD)
        titleView.gravity = Gravity.TOP
        titleView.ellipsize = TextUtils.TruncateAt.END
        titleView.includeFontPadding = false
        titleView.setLines(1)
        titleView.text = title
    }

    override fun showDot() {
        // Removing any earlier dot first keeps at most one dot on the tab when showDot is called
        // repeatedly.
        dotView?.also { removeView(it) }
        val v = View(context)
        v.background = GradientBuilder.solid(getAppColor(ColorResourceIds2.a1))
                .withCorner(CornerRadius.Corners.all(6f))
                .build()
        dotView = v
        addView(v, LayoutParams(6.dp(), 6.dp()))
    }

    override fun hideDot() {
        dotView?.also { removeView(it) }
    }

    fun select() {
        titleView.setTypeface(Typeface.DEFAULT_BOLD)
        titleView.textSize = 14f
        titleView.setTextColor(resources.getColor(ColorResourceIds2.white))
    }

    fun deselect() {
        // Text size stays 14 in both states, so only typeface and colour mark the selected tab.
        titleView.typeface = Typeface.DEFAULT
        titleView.textSize = 14f
        titleView.setTextColor(resources.getColor(ColorResourceIds2.white_55))
    }

    init {
        orientation = HORIZONTAL
        gravity = Gravity.TOP
        // The title is added here first, so a dot added later sits to its right.
        addView(titleView)
    }
}
