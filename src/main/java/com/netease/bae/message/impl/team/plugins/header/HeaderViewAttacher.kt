/*
 * Adds a plugin's view to the input bar as a full-width row, 192dp tall, whose top sits just below
 * the team header guideline.
 */
package com.netease.bae.message.impl.team.plugins.header

import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import com.netease.bae.message.impl.ui.InputConstraintLayout
import com.netease.cloudmusic.utils.dp
import unnamed.ConstraintLayoutFactory
import unnamed.ViewIds3

internal class HeaderViewAttacher(layout: InputConstraintLayout) : ConstraintLayoutFactory(layout) {
    override fun attachView(view: View) {
        val params = ConstraintLayout.LayoutParams(
            ConstraintLayout.LayoutParams.MATCH_PARENT,
            dp(192)
        )

        params.startToStart = ConstraintLayout.LayoutParams.PARENT_ID
        params.endToEnd = ConstraintLayout.LayoutParams.PARENT_ID
        // Anchoring to the guideline puts the row under the header. The cast below requires the
        // attacher's container to be a ConstraintLayout.
        params.topToBottom = ViewIds3.teamHeaderGuideLine

        (container as ConstraintLayout).addView(view, params)
    }
}
