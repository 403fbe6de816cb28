/*
 * Places the guide view in the feed tab's root ConstraintLayout as a 212×169 dp box. The box is
 * pinned to the parent's end and sits just above the tab icon, with a 9 dp end margin.
 */
package com.netease.bae.feed.impl

import android.util.TypedValue
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import com.netease.cloudmusic.utils.appDisplayMetrics
import unnamed.ConstraintLayoutFactory

internal class GuideLayoutAttacher(
    private val fragment: FeedsTabFragment,
    layout: ConstraintLayout,
) : ConstraintLayoutFactory(layout) {

    override fun attachView(view: View) {
        // Dp values are converted to pixels and rounded by adding 0.5 before truncating. For
        // example, at density 2.75, 9 dp gives 24.75 + 0.5 = 25 px.
        val lp = ConstraintLayout.LayoutParams(
            (TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 212f, appDisplayMetrics) + 0.5f).toInt(),
            (TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 169f, appDisplayMetrics) + 0.5f).toInt(),
        )
        lp.endToEnd = ConstraintLayout.LayoutParams.PARENT_ID
        lp.bottomToTop = fragment.binding.tabIcon.id
        lp.marginEnd = (TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 9f, appDisplayMetrics) + 0.5f).toInt()

        container.addView(view, lp)
    }
}
