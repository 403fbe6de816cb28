package com.netease.cloudmusic.live.demo.header

import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import com.netease.cloudmusic.live.demo.room.widget.PagedConstraintLayout
import com.netease.cloudmusic.utils.dp
import unnamed.ConstraintLayoutFactory
import unnamed.ViewIds

class StatusBarHeaderAttacher(layout: PagedConstraintLayout) : ConstraintLayoutFactory(layout) {

    override fun attachView(view: View) {
        // Index 0 puts the header first in child order, so later children draw over it. Zero width
        // with both parent edges set stretches it across the container, 8dp below the status-bar
        // guideline; it is as high as its content.
        container.addView(view, 0, ConstraintLayout.LayoutParams(0, ConstraintLayout.LayoutParams.WRAP_CONTENT).apply {
            startToStart = ConstraintLayout.LayoutParams.PARENT_ID
            endToEnd = ConstraintLayout.LayoutParams.PARENT_ID
            topToTop = ViewIds.statusBarGuideline
            topMargin = dp(8)
        })
    }

}
