/*
 * Pins a notice view across the family-team root with 16dp side margins, placed 79dp below the
 * status-bar guideline.
 */
package com.netease.cloudmusic.live.demo.familyteam.plugins.notice

import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import com.netease.cloudmusic.utils.dp
import unnamed.ViewGroupHolder
import unnamed.ViewIds

class NoticeLayoutAttacher(container: ConstraintLayout) : ViewGroupHolder<ConstraintLayout>(container) {
  override fun attachView(view: View) {
    // The view must already carry ConstraintLayout.LayoutParams, or this cast fails; that same
    // object is edited in place and then handed to addView.
    val layoutParams = view.layoutParams as ConstraintLayout.LayoutParams

    layoutParams.apply {
      startToStart = ConstraintLayout.LayoutParams.PARENT_ID
      endToEnd = ConstraintLayout.LayoutParams.PARENT_ID
      topToBottom = ViewIds.familyTeamStatusBarGuideline
      val margin = dp(16)
      marginStart = margin
      marginEnd = margin
      topMargin = dp(79)
    }
    container.addView(view, layoutParams)
  }

}
