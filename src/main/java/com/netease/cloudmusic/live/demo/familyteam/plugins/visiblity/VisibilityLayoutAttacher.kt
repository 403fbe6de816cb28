/*
 * Adds a full-size view over the whole family-team root, anchored at the bottom to the animation
 * container. The view is added through the addViewWithAnchor helper rather than a plain addView.
 */
package com.netease.cloudmusic.live.demo.familyteam.plugins.visiblity

import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import unnamed.ConstraintLayoutFactory
import unnamed.ViewIds
import unnamed.addViewWithAnchor
import unnamed.setAnchorBottom

class VisibilityLayoutAttacher(layout: ConstraintLayout) : ConstraintLayoutFactory(layout) {
  override fun attachView(view: View) {
    // Both sizes are MATCH_PARENT, and all four edges are tied to the parent.
    val layoutParams = ConstraintLayout.LayoutParams(ConstraintLayout.LayoutParams.MATCH_PARENT, ConstraintLayout.LayoutParams.MATCH_PARENT)
    layoutParams.apply {
      startToStart = ConstraintLayout.LayoutParams.PARENT_ID
      endToEnd = ConstraintLayout.LayoutParams.PARENT_ID
      topToTop = ConstraintLayout.LayoutParams.PARENT_ID
      bottomToBottom = ConstraintLayout.LayoutParams.PARENT_ID
    }
    // The anchor is set before the view is added, so it is already on the view when
    // addViewWithAnchor runs.
    view.setAnchorBottom(ViewIds.animationContainer)
    container.addViewWithAnchor(view, layoutParams)
  }
}
