/*
 * Adds a fixed-notice plugin to the family team screen and decides where its view sits.
 * FixNoticeAttacher pins the view to the parent's end edge, just below the family_team_head view,
 * inside the root ConstraintLayout.
 */
package com.netease.cloudmusic.live.demo.familyteam.plugins.fixnotice

import android.util.TypedValue
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.Fragment
import com.netease.cloudmusic.live.demo.FixedNotice.FixedNoticePlugin
import com.netease.cloudmusic.live.demo.databinding.FamilyTeamFragmentBinding
import com.netease.cloudmusic.utils.appDisplayMetrics
import unnamed.ConstraintLayoutFactory
import unnamed.ViewIds

class FixNoticePlugin(val fragment: Fragment,val binding : FamilyTeamFragmentBinding) {
    private val noticeSlot : FixedNoticePlugin by lazy {
        FixedNoticePlugin(
            fragment,FixNoticeAttacher(
                binding.familyTeamRoot
            )
        )
    }

    init {
        // Create the notice plugin right away
        noticeSlot
    }

    class FixNoticeAttacher(layout: ConstraintLayout) : ConstraintLayoutFactory(layout){
        override fun attachView(view: View) {
            val layout =  container as ConstraintLayout
            // Sizes are dp converted to pixels and rounded by adding 0.5, then truncating. At
            // density 2.625, 16dp is 42.0 px, giving 42. 7dp is 18.375, which becomes 18.875 and
            // then 18.
            val layoutParams = ConstraintLayout.LayoutParams(
                ConstraintLayout.LayoutParams.WRAP_CONTENT,
                (TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP,24f, appDisplayMetrics) + 0.5f).toInt()
            ).apply {
                endToEnd =  ConstraintLayout.LayoutParams.PARENT_ID
                marginEnd =  (TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP,16f, appDisplayMetrics) + 0.5f).toInt()
                // Anchored to the bottom of the head view, so the notice keeps its 7dp gap below
                // it wherever the head ends up.
                topToBottom = ViewIds.family_team_head
                topMargin =  (TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP,7f, appDisplayMetrics) + 0.5f).toInt()
            }
            layout.addView(view,layoutParams)
        }
    }
}
