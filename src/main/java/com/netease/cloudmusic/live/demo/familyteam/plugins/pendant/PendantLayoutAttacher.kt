/*
 * Adds a pendant view to the family-team root as a 60dp square on the end edge, 6dp in from it and
 * 112dp below the status-bar guideline. Every size goes through the private dpToPx helper.
 */
package com.netease.cloudmusic.live.demo.familyteam.plugins.pendant

import android.util.TypedValue
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import com.netease.cloudmusic.utils.appDisplayMetrics
import unnamed.ConstraintLayoutFactory
import unnamed.ViewIds

class PendantLayoutAttacher(container: ConstraintLayout) : ConstraintLayoutFactory(container) {

  override fun attachView(view: View) {
    val layoutParams = ConstraintLayout.LayoutParams(
      dpToPx(60f),
      dpToPx(60f)
    ).apply {
      endToEnd = ConstraintLayout.LayoutParams.PARENT_ID
      marginEnd = dpToPx(6f)
      topToBottom = ViewIds.familyTeamStatusBarGuideline
      topMargin = dpToPx(112f)
    }

    container.addView(view, layoutParams)
  }

  // Converts dp to pixels using the app display metrics, rounded to the nearest pixel
  private fun dpToPx(value: Float): Int {
    // For example, 6dp at density 2.75 gives 16.5, and the added 0.5 makes that 17 before
    // truncation.
    return (TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value, appDisplayMetrics) + 0.5f).toInt()
  }

}
