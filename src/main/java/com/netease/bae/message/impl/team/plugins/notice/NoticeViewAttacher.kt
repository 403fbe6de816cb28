/*
 * Adds the notice bar to the input bar as a full-width row, 44dp tall, directly under the team
 * header guideline.
 */
package com.netease.bae.message.impl.team.plugins.notice

import android.util.TypedValue
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import com.netease.bae.message.impl.ui.InputConstraintLayout
import com.netease.cloudmusic.utils.appDisplayMetrics
import unnamed.ConstraintLayoutFactory
import unnamed.ViewIds3

internal class NoticeViewAttacher(layout: InputConstraintLayout) : ConstraintLayoutFactory(layout) {
    override fun attachView(view: View) {
        // The 44dp is converted to pixels and rounded by adding 0.5 before truncating. At density
        // 2.625 this gives 115.5 + 0.5 = 116px.
        val params = ConstraintLayout.LayoutParams(
            ConstraintLayout.LayoutParams.MATCH_PARENT,
            (TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 44f, appDisplayMetrics) + 0.5f).toInt()
        )

        params.startToStart = ConstraintLayout.LayoutParams.PARENT_ID
        params.endToEnd = ConstraintLayout.LayoutParams.PARENT_ID
        // The header and visitor attachers use this same guideline, so all these rows share one
        // top anchor.
        params.topToBottom = ViewIds3.teamHeaderGuideLine

        (container as ConstraintLayout).addView(view, params)
    }
}
