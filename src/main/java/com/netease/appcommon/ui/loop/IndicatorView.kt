/*
 * Draws a row of dots, one per page, and marks the dot of the current page through the selected
 * state, so the background drawable can change its look. The pager calls initPageCount to rebuild
 * the dots and onPageSelected on each page change. getLayoutParams says how the row is placed when
 * it is appended under the pager.
 */
package com.netease.appcommon.ui.loop

import android.content.Context
import android.util.AttributeSet
import android.view.Gravity
import android.view.View
import android.widget.LinearLayout
import androidx.annotation.DrawableRes
import com.netease.cloudmusic.utils.DimensionUtils
import unnamed.DrawableIds
import unnamed.PagerItem

class IndicatorView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyle: Int = 0
) : LinearLayout(context, attrs, defStyle), PagerItem {

    /**
     * The same value is used for both the width and the height of each dot.
     */
    var radius = DimensionUtils.dpToPx(4f)
    var padding = DimensionUtils.dpToPx(4f)
    var topMargin = DimensionUtils.dpToPx(4f)

    @DrawableRes
    var dotBg = DrawableIds.bg_activity_banner_indicator
    private var pageCount = 0

    override fun initPageCount(pageCount: Int) {
        this.pageCount = pageCount
        // With zero or one page the row is hidden, since there is nothing to switch between.
        visibility = if (pageCount > 1) View.VISIBLE else View.GONE
        // Clearing the old dots first stops repeated calls from adding to the earlier row.
        removeAllViews()
        repeat(this.pageCount) { index ->
            addView(View(context).apply {
                layoutParams = LayoutParams(radius, radius).apply {
                    rightMargin = padding
                }
                setBackgroundResource(dotBg)
                isSelected = index == 0

            })

        }
    }

    override fun onPageSelected(position: Int) {
        super.onPageSelected(position)
        for (i in 0 until childCount) {
            // A position outside 0 until childCount leaves every dot unselected.
            getChildAt(i).isSelected = i == position
        }
    }

    override fun getView() = this

    override fun getLayoutParams(): LayoutParams {
        return LayoutParams(
            LayoutParams.WRAP_CONTENT,
            LayoutParams.WRAP_CONTENT
        ).apply {
            gravity = Gravity.CENTER_HORIZONTAL
            topMargin = this@IndicatorView.topMargin
            // LayoutParams has no setPaddingRelative, so this call sets the start padding of the
            // IndicatorView itself. The padding matches the trailing right margin of the last dot,
            // which keeps the row centred.
            setPaddingRelative(this@IndicatorView.padding, 0, 0, 0)
        }
    }

}
