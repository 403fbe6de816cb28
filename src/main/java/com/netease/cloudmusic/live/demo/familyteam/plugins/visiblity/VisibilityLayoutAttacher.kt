package com.netease.cloudmusic.live.demo.familyteam.plugins.visiblity

import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import unnamed.ConstraintLayoutFactory
import unnamed.ViewIds
import unnamed.addViewWithAnchor
import unnamed.setAnchorBottom

class VisibilityLayoutAttacher(layout: ConstraintLayout) : ConstraintLayoutFactory(layout) {
  override fun attachView(view: View) {
    // -1 is MATCH_PARENT for both sizes, and all four edges are tied to the parent.
    val layoutParams = ConstraintLayout.LayoutParams(-1, -1)
    layoutParams.apply {
      startToStart = ConstraintLayout.LayoutParams.PARENT_ID
      endToEnd = ConstraintLayout.LayoutParams.PARENT_ID
      topToTop = ConstraintLayout.LayoutParams.PARENT_ID
      bottomToBottom = ConstraintLayout.LayoutParams.PARENT_ID
    }
    // Set before adding, so the anchor is already on the view when addViewWithAnchor runs.
    view.setAnchorBottom(ViewIds.animationContainer)
    container.addViewWithAnchor(view, layoutParams)
  }
}
