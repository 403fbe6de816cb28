/*
 * Adds a view to the wrapped PagedConstraintLayout with its top, bottom, start and end constrained
 * to the parent edges, so a ViewGroupHolder user can place overlays there.
 */
package com.netease.cloudmusic.live.demo.loading

import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import com.netease.cloudmusic.live.demo.room.widget.PagedConstraintLayout
import unnamed.ViewGroupHolder

class ConstraintFillAttacher(
    layout: PagedConstraintLayout
) : ViewGroupHolder<ConstraintLayout>(layout) {

    override fun attachView(view: View) {
        // The cast fails unless the view already has ConstraintLayout params; with opposite edges
        // constrained, a fixed-size view ends up centred.
        val layoutParams = view.layoutParams as ConstraintLayout.LayoutParams
        layoutParams.topToTop = ConstraintLayout.LayoutParams.PARENT_ID
        layoutParams.bottomToBottom = ConstraintLayout.LayoutParams.PARENT_ID
        layoutParams.startToStart = ConstraintLayout.LayoutParams.PARENT_ID
        layoutParams.endToEnd = ConstraintLayout.LayoutParams.PARENT_ID
        container.addView(view, layoutParams)
    }

}
