package com.netease.cloudmusic.live.demo.mic.pk.fight

import android.util.TypedValue
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import com.netease.cloudmusic.live.demo.room.widget.PagedConstraintLayout
import com.netease.cloudmusic.utils.appDisplayMetrics
import unnamed.ConstraintLayoutFactory
import unnamed.ViewIds5
import unnamed.addViewWithAnchor
import unnamed.setAnchorBottom

/**
 * Constraint decorator for PK helper bubble views.
 *
 * It anchors the helper view to the chat view, then places it above the chat
 * area with fixed LayoutParams.
 *
 * @param container Backing paged constraint layout used as final container.
 */
class PagedLayoutDecorator(container: PagedConstraintLayout) : ConstraintLayoutFactory(container) {
    /**
     * Add a helper bubble view with fixed constraints and margins.
     *
     * @param viewInternal View to be added.
     */
    override fun attachView(viewInternal: View) {
        // Anchor the helper view to the chat view.
        viewInternal.setAnchorBottom(ViewIds5.chat)

        // Add helper view with fixed constraints and margins.
        container.addViewWithAnchor(
            viewInternal, ConstraintLayout.LayoutParams(dpToPx(163f), dpToPx(57f)).apply {
                // Bubble size is 163×57dp. At density 2.75 that rounds to 448×157px (156.75 + 0.5
                // → 157). Its bottom edge sits on the chat view's top edge.
                bottomToTop = ViewIds5.chat
                startToStart = ViewIds5.chat
                topMargin = dpToPx(10f)
                // Requests that the bubble's start edge sit 40dp before the chat view's start
                // edge.
                marginStart = dpToPx(-40f)
            })
    }
}

/** Converts dp to pixels, rounded to the nearest pixel. */
private fun dpToPx(value: Float): Int =
    (TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value, appDisplayMetrics) + 0.5f).toInt()
