/*
 * Places a given view as a 69 by 79 dp box pinned to the bottom-end corner of the held
 * ConstraintLayout, 21 dp in from the end and 100 dp above the bottom, and passes it to
 * addViewWithAnchor.
 */
package com.netease.cloudmusic.live.demo.minigame.index

import android.util.TypedValue
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import com.netease.cloudmusic.utils.appDisplayMetrics
import unnamed.ViewGroupHolder
import unnamed.addViewWithAnchor

internal class FloatingButtonAttacher(container: ConstraintLayout) : ViewGroupHolder<ConstraintLayout>(container) {

    override fun attachView(view: View) {
        val container = container

        val layoutParams = ConstraintLayout.LayoutParams(
            TypedValue.applyDimension(
                TypedValue.COMPLEX_UNIT_DIP, 69f, appDisplayMetrics
            ).plus(0.5f).toInt(),
            TypedValue.applyDimension(
                TypedValue.COMPLEX_UNIT_DIP, 79f, appDisplayMetrics
            ).plus(0.5f).toInt()
        )
        // Only end and bottom are constrained, so the margins set below are measured from the
        // parent's end and bottom edges; in RTL the end edge is the left one.
        layoutParams.endToEnd = ConstraintLayout.LayoutParams.PARENT_ID
        layoutParams.bottomToBottom = ConstraintLayout.LayoutParams.PARENT_ID
        layoutParams.marginEnd = TypedValue.applyDimension(
            TypedValue.COMPLEX_UNIT_DIP, 21f, appDisplayMetrics
        ).plus(0.5f).toInt()
        layoutParams.bottomMargin = TypedValue.applyDimension(
            TypedValue.COMPLEX_UNIT_DIP, 100f, appDisplayMetrics
        ).plus(0.5f).toInt()
        container.addViewWithAnchor(view, layoutParams)
    }
}
