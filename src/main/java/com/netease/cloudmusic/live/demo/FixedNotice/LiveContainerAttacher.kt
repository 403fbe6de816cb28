/*
 * Attaches a view inside the paged live container, with its size and margins given in dp and
 * converted to pixels from the app display metrics.
 */
package com.netease.cloudmusic.live.demo.FixedNotice

import android.util.TypedValue
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import com.netease.cloudmusic.live.demo.room.widget.PagedConstraintLayout
import com.netease.cloudmusic.utils.appDisplayMetrics
import unnamed.ConstraintLayoutFactory
import unnamed.ViewIds

class LiveContainerAttacher(constraintLayout: PagedConstraintLayout) :
    ConstraintLayoutFactory(constraintLayout) {

    // Places the view below the "more" icon, aligned to the parent's end.
    override fun attachView(view: View) {
        // The cast throws if the container is not a ConstraintLayout, which the constraint params
        // below require.
        val container = container as ConstraintLayout
        // Each dp size has 0.5 added before toInt, so it rounds to the nearest pixel instead of
        // truncating: at density 1.33, 8 dp is 10.64 px and becomes 11, not 10.
        val params = ConstraintLayout.LayoutParams(
            ConstraintLayout.LayoutParams.WRAP_CONTENT,
            (TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 24f, appDisplayMetrics) + 0.5f).toInt()
        ).apply {
            topToBottom = ViewIds.iconMore
            endToEnd = ConstraintLayout.LayoutParams.PARENT_ID
            marginEnd = (TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 16f, appDisplayMetrics) + 0.5f).toInt()
            topMargin = (TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 8f, appDisplayMetrics) + 0.5f).toInt()
        }
        container.addView(view, params)
    }
}
