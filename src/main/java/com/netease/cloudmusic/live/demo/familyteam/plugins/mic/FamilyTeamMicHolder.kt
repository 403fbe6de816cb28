/*
 * Builds and shows the family-team mic plugin as soon as the holder is constructed, putting the
 * plugin's view into the fragment's root ConstraintLayout. The init block forces the lazy plugin.
 * That hands it a HeadViewAttacher, so the plugin's view sits below the head view, aligned to the
 * parent's start edge.
 */
package com.netease.cloudmusic.live.demo.familyteam.plugins.mic

import android.util.TypedValue
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.ConstraintSet
import androidx.fragment.app.Fragment
import com.netease.cloudmusic.live.demo.databinding.FamilyTeamFragmentBinding
import com.netease.cloudmusic.utils.appDisplayMetrics
import unnamed.ConstraintLayoutFactory
import unnamed.ViewIds
import unnamed.showOrHide

class FamilyTeamMicHolder(
    val fragment: Fragment,
    val binding: FamilyTeamFragmentBinding
) {

    class HeadViewAttacher(layout: ConstraintLayout) : ConstraintLayoutFactory(layout) {
        override fun attachView(view: View) {
            val layout = container as ConstraintLayout
            // Height is 24dp and top margin 10dp, each turned into pixels, then rounded by adding
            // 0.5 before truncating; for example, at density 2.625, 24dp gives 63.0, then 63.5,
            // then 63 px.
            layout.addView(view, ConstraintLayout.LayoutParams(
                ConstraintLayout.LayoutParams.WRAP_CONTENT,
                (TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 24f, appDisplayMetrics) + 0.5f).toInt()
            ).apply {
                topMargin = (TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 10f, appDisplayMetrics) + 0.5f).toInt()
                topToBottom = ViewIds.family_team_head
                startToStart = ConstraintSet.PARENT_ID
            })
        }
    }

    private val plugin = lazy {
        FamilyTeamMicPlugin(fragment, HeadViewAttacher(binding.familyTeamRoot)).also {
            it.showOrHide(true)
        }
    }

    /**
     * Reading plugin.value here creates and shows the plugin during construction rather than on
     * first use.
     */
    init {
        plugin.value
    }
}
