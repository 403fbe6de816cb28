/*
 * Adds child views to a ConstraintLayout as items that fill its width and take their content's
 * height.
 */
package com.netease.bae.message.impl.team.plugins

import android.view.View
import android.view.ViewGroup.LayoutParams.MATCH_PARENT
import android.view.ViewGroup.LayoutParams.WRAP_CONTENT
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.ConstraintLayout.LayoutParams.PARENT_ID
import unnamed.ConstraintLayoutFactory

class TeamInputItemHolder(layout: ConstraintLayout): ConstraintLayoutFactory(layout) {

    override fun attachView(view: View) {
        container.addView(
            view, ConstraintLayout.LayoutParams(
                MATCH_PARENT, WRAP_CONTENT
            ).apply {
                // Tying all four sides to the parent centres the view vertically. Views added this
                // way overlap each other instead of stacking.
                startToStart = PARENT_ID
                endToEnd = PARENT_ID
                topToTop = PARENT_ID
                bottomToBottom = PARENT_ID
            }
        )
    }

}
