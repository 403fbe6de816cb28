/*
 * Adds a view to the wrapped ConstraintLayout with all four edges tied to the parent. A view of
 * fixed or wrapped size is centred, and one with 0dp match constraints fills the layout.
 */
package com.netease.cloudmusic.live.demo.guide

import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import unnamed.ViewGroupHolder

/**
 * Attach view as a child of specific [ConstraintLayout]
 * configured with parent constraint.
 */
internal class ConstraintFillAdapter(layout: ConstraintLayout) : ViewGroupHolder<ConstraintLayout>(layout) {
    override fun attachView(view: View) {
        // The view must already carry ConstraintLayout.LayoutParams, or this cast throws.
        val lp = view.layoutParams as ConstraintLayout.LayoutParams
        with(lp) {
            startToStart = ConstraintLayout.LayoutParams.PARENT_ID
            topToTop = ConstraintLayout.LayoutParams.PARENT_ID
            bottomToBottom = ConstraintLayout.LayoutParams.PARENT_ID
            endToEnd = ConstraintLayout.LayoutParams.PARENT_ID
        }
        container.addView(view, lp)
    }
}
