/*
 * Adds a given view as a strip 34 dp tall and as wide as the held ConstraintLayout. It is
 * constrained to all four parent edges, with a 2 dp top margin and 20 dp start and end margins,
 * and unlike the other two attachers it goes in through plain addView.
 */
package com.netease.cloudmusic.live.demo.minigame.index

import android.util.TypedValue
import android.view.View
import android.view.ViewGroup
import androidx.constraintlayout.widget.ConstraintLayout
import com.netease.cloudmusic.utils.appDisplayMetrics
import unnamed.ViewGroupHolder

internal class FloatingScreenAttacher(container: ConstraintLayout) : ViewGroupHolder<ConstraintLayout>(container) {

    override fun attachView(view: View) {
        val container = container as ConstraintLayout

        val layoutParams = ConstraintLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,TypedValue.applyDimension(
            TypedValue.COMPLEX_UNIT_DIP, 34f, appDisplayMetrics
        ).plus(0.5f).toInt())
        layoutParams.startToStart = ConstraintLayout.LayoutParams.PARENT_ID
        layoutParams.endToEnd = ConstraintLayout.LayoutParams.PARENT_ID
        // Top and bottom are both tied to the parent, so ConstraintLayout's default vertical bias
        // of 0.5 centres the strip. The 2 dp top margin below then shifts it down by about 1 dp.
        layoutParams.topToTop = ConstraintLayout.LayoutParams.PARENT_ID
        layoutParams.bottomToBottom = ConstraintLayout.LayoutParams.PARENT_ID
        layoutParams.topMargin =  TypedValue.applyDimension(
            TypedValue.COMPLEX_UNIT_DIP, 2f, appDisplayMetrics
        ).plus(0.5f).toInt()
        layoutParams.marginStart =  TypedValue.applyDimension(
            TypedValue.COMPLEX_UNIT_DIP, 20f, appDisplayMetrics
        ).plus(0.5f).toInt()
        layoutParams.marginEnd =  TypedValue.applyDimension(
            TypedValue.COMPLEX_UNIT_DIP, 20f, appDisplayMetrics
        ).plus(0.5f).toInt()
        container.addView(view, layoutParams)
    }
}
