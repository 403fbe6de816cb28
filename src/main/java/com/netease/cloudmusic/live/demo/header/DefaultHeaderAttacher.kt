/*
 * Adds a header view as the first child of the live container. The view spans both parent edges
 * and sits 8dp below the status-bar guideline.
 */
package com.netease.cloudmusic.live.demo.header

import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import com.netease.cloudmusic.live.demo.room.widget.PagedConstraintLayout
import com.netease.cloudmusic.utils.dp
import unnamed.ConstraintLayoutFactory
import unnamed.ViewIds

class DefaultHeaderAttacher(layout: PagedConstraintLayout) : ConstraintLayoutFactory(layout) {

    override fun attachView(view: View) {
        // Both sizes are 0, so width and height both follow the constraints.
        // StatusBarHeaderAttacher instead wraps the height.
        container.addView(view, 0, ConstraintLayout.LayoutParams(0, 0).apply {
            startToStart = ConstraintLayout.LayoutParams.PARENT_ID
            endToEnd = ConstraintLayout.LayoutParams.PARENT_ID
            topToTop = ViewIds.statusBarGuideline
            topMargin = dp(8)
        })
    }

}
