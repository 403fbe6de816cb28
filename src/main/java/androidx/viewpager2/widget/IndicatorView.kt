/*
 * Builds a row of dot views, one per page, and marks the current page's dot through its selected
 * state, so the background drawable can show it differently. initPageCount rebuilds every dot from
 * the current size, margin and background. The three setters therefore take effect only at the
 * next initPageCount. onPageSelected only toggles isSelected on the dots that already exist.
 */
package androidx.viewpager2.widget

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import androidx.annotation.DrawableRes
import androidx.annotation.Px
import com.netease.cloudmusic.utils.DimensionUtils
import unnamed.PagerIndicator
import unnamed.R

class IndicatorView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
) : LinearLayout(context, attrs, defStyleAttr), PagerIndicator {

    private var radius = DimensionUtils.dpToPx(4f)
    private var padding = DimensionUtils.dpToPx(4f)
    private var bgRes = R.drawable.dot_indicator_4
    private var pageCount = 0

    override fun initPageCount(pageCount: Int) {
        this.pageCount = pageCount
        // With zero or one page the row is hidden, though a single dot is still built for one
        // page.
        visibility = if (pageCount > 1) VISIBLE else GONE
        removeAllViews()
        repeat(this.pageCount) {
            val v = View(context)
            // radius serves as both width and height in pixels, and padding becomes the end margin
            // after every dot, the last one included.
            val lp = ViewGroup.MarginLayoutParams(radius, radius)
            v.setBackgroundResource(bgRes)
            lp.marginEnd = padding
            v.layoutParams = lp
            // Only the first dot starts selected, before any onPageSelected arrives.
            v.isSelected = it == 0
            addView(v)
        }
    }

    override fun onPageSelected(position: Int) {
        super<PagerIndicator>.onPageSelected(position)
        repeat(childCount) {
            // A position outside 0 until childCount leaves every dot unselected.
            getChildAt(it).isSelected = it == position
        }
    }

    override fun getView(): View {
        return this
    }

    override fun onPageScrolled(
        position: Int,
        positionOffset: Float,
        @Px positionOffsetPixels: Int,
    ) {
        super<PagerIndicator>.onPageScrolled(position, positionOffset, positionOffsetPixels)
    }

    override fun onPageScrollStateChanged(state: Int) {
    }

    fun setDotBg(@DrawableRes bgRes: Int) {
        this.bgRes = bgRes
    }

    fun setRadius(radius: Int) {
        this.radius = radius
    }

    fun setPadding(padding: Int) {
        this.padding = padding
    }
}
