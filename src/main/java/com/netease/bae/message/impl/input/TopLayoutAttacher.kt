/*
 * Adds each attached view to the wrapped ConstraintLayout with 0x0 match-constraint params pinned
 * to all four parent edges, so the view fills the container.
 */
package com.netease.bae.message.impl.input

import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import unnamed.ViewGroupHolder

class TopLayoutAttacher(container: ConstraintLayout) :
    ViewGroupHolder<ConstraintLayout>(container) {
    override fun attachView(view: View) {
        // These layout params are the same as in BottomLayoutAttacher.
        container.addView(view, ConstraintLayout.LayoutParams(0, 0).apply {
            startToStart = ConstraintLayout.LayoutParams.PARENT_ID
            topToTop = ConstraintLayout.LayoutParams.PARENT_ID
            bottomToBottom = ConstraintLayout.LayoutParams.PARENT_ID
            endToEnd = ConstraintLayout.LayoutParams.PARENT_ID
        })
    }
}
