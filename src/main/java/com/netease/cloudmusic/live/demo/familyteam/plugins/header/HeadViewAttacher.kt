/*
 * Adds the family team header view to the root ConstraintLayout at full width. It is anchored to
 * the parent's start and placed below the status bar guideline with an 11dp top margin.
 */
package com.netease.cloudmusic.live.demo.familyteam.plugins.header

import android.util.TypedValue
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import com.netease.cloudmusic.utils.appDisplayMetrics
import unnamed.ConstraintLayoutFactory
import unnamed.ViewIds5

class HeadViewAttacher(familyTeamRoot: ConstraintLayout) : ConstraintLayoutFactory(familyTeamRoot) {

    override fun attachView(view: View) {
        container.addView(view, ConstraintLayout.LayoutParams(
            ConstraintLayout.LayoutParams.MATCH_PARENT,
            ConstraintLayout.LayoutParams.WRAP_CONTENT
        ).apply {
            startToStart = ConstraintLayout.LayoutParams.PARENT_ID
            topToBottom = ViewIds5.familyTeamStatusBarGuideline
            // 11dp, rounded to the nearest pixel
            topMargin = (TypedValue.applyDimension(
                TypedValue.COMPLEX_UNIT_DIP,
                11f,
                appDisplayMetrics
            ) + 0.5f).toInt()
        }.also {
            // The id is assigned while the layout params are built, so the view already has it
            // when addView runs.
            view.id = ViewIds5.family_team_head
        })
    }
}
