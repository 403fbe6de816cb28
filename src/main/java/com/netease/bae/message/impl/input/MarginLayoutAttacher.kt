/*
 * Adds each attached view to the wrapped ConstraintLayout pinned to all four parent edges, like
 * BottomLayoutAttacher, but with a 10 dp bottom margin.
 */
package com.netease.bae.message.impl.input

import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import com.netease.cloudmusic.utils.dp
import unnamed.ViewGroupHolder

class MarginLayoutAttacher(container: ConstraintLayout) :
    ViewGroupHolder<ConstraintLayout>(container) {
    override fun attachView(view: View) {
        // The 0x0 size means match constraints, so the view fills the container except for the
        // bottom margin.
        container.addView(view, ConstraintLayout.LayoutParams(0, 0).apply {
            startToStart = ConstraintLayout.LayoutParams.PARENT_ID
            topToTop = ConstraintLayout.LayoutParams.PARENT_ID
            bottomToBottom = ConstraintLayout.LayoutParams.PARENT_ID
            endToEnd = ConstraintLayout.LayoutParams.PARENT_ID
            bottomMargin = 10.dp()
        })
    }
}
