/*
 * Adds the visitor join bar to the input bar as a full-width row, 44dp tall, directly under the
 * team header guideline.
 */
package com.netease.bae.message.impl.team.plugins.visitor

import android.util.TypedValue
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import com.netease.bae.message.impl.ui.InputConstraintLayout
import com.netease.cloudmusic.utils.appDisplayMetrics
import unnamed.ConstraintLayoutFactory
import unnamed.ViewIds3

internal class VisitorViewAttacher(layout: InputConstraintLayout) : ConstraintLayoutFactory(layout) {
    override fun attachView(view: View) {
        // The height is 44dp in pixels, rounded by adding 0.5 before truncating. At density 3.0
        // this gives 132 + 0.5, which truncates to 132px.
        val params = ConstraintLayout.LayoutParams(
            ConstraintLayout.LayoutParams.MATCH_PARENT,
            (TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 44f, appDisplayMetrics) + 0.5f).toInt()
        )

        params.startToStart = ConstraintLayout.LayoutParams.PARENT_ID
        params.endToEnd = ConstraintLayout.LayoutParams.PARENT_ID
        // This shares the top anchor with the notice bar, so VisitorPlugin moves its own bar down
        // with a top margin whenever a broadcast is shown.
        params.topToBottom = ViewIds3.teamHeaderGuideLine

        (container as ConstraintLayout).addView(view, params)
    }
}
