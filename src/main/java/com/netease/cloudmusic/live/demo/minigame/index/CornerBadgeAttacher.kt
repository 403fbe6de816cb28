/*
 * Places a given view as a 40 by 42 dp box pinned to the top-end corner of the held
 * ConstraintLayout, 16 dp in from the end and 43 dp down from the top, and hands it with those
 * params to addViewWithAnchor.
 */
package com.netease.cloudmusic.live.demo.minigame.index

import android.util.TypedValue
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import com.netease.cloudmusic.utils.appDisplayMetrics
import unnamed.ViewGroupHolder
import unnamed.addViewWithAnchor

internal class CornerBadgeAttacher(container: ConstraintLayout) : ViewGroupHolder<ConstraintLayout>(container) {

    override fun attachView(view: View) {
        val container = container

        // Each dp value is turned into pixels rounded to the nearest whole pixel: at density 2.75,
        // 42 dp is 115.5 px, and adding 0.5 before truncation gives 116.
        val layoutParams = ConstraintLayout.LayoutParams(
            TypedValue.applyDimension(
                TypedValue.COMPLEX_UNIT_DIP, 40f, appDisplayMetrics
            ).plus(0.5f).toInt(),
            TypedValue.applyDimension(
                TypedValue.COMPLEX_UNIT_DIP, 42f, appDisplayMetrics
            ).plus(0.5f).toInt()
        )
        layoutParams.endToEnd = ConstraintLayout.LayoutParams.PARENT_ID
        layoutParams.topToTop = ConstraintLayout.LayoutParams.PARENT_ID
        layoutParams.marginEnd = TypedValue.applyDimension(
            TypedValue.COMPLEX_UNIT_DIP, 16f, appDisplayMetrics
        ).plus(0.5f).toInt()
        layoutParams.topMargin = TypedValue.applyDimension(
            TypedValue.COMPLEX_UNIT_DIP, (69-26).toFloat(), appDisplayMetrics
        ).plus(0.5f).toInt()
        container.addViewWithAnchor(view, layoutParams)
    }
}
