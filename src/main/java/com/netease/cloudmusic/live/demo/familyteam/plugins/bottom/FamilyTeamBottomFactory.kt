/*
 * Supplies the view host that places a plugin's layout into the page's root ConstraintLayout.
 * create ignores the requested class and returns a new holder on familyTeamRoot on each call. That
 * holder's attachView makes the view full width and 36dp tall, pins its top to startGuide, sets
 * animationContainer as its top anchor, then adds it through addViewWithAnchor.
 */
package com.netease.cloudmusic.live.demo.familyteam.plugins.bottom

import android.view.View
import android.view.ViewGroup
import androidx.constraintlayout.widget.ConstraintLayout
import com.netease.cloudmusic.live.demo.databinding.FamilyTeamFragmentBinding
import com.netease.cloudmusic.utils.dp
import unnamed.ConstraintLayoutFactory
import unnamed.ViewHost
import unnamed.ViewHostFactory
import unnamed.ViewIds5
import unnamed.addViewWithAnchor
import unnamed.setAnchorTop

class FamilyTeamBottomFactory(private val binding: FamilyTeamFragmentBinding) : ViewHostFactory {

    override fun create(clazz: Class<*>): ViewHost = FamilyTeamBottomHolder(binding.familyTeamRoot)

    private inner class FamilyTeamBottomHolder(container: ConstraintLayout) :
        ConstraintLayoutFactory(container) {

        override fun attachView(layoutView: View) {
            val params =
                ConstraintLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, dp(36)).apply {
                    startToStart = ConstraintLayout.LayoutParams.PARENT_ID
                    endToEnd = ConstraintLayout.LayoutParams.PARENT_ID
                    // The top follows startGuide rather than the parent, so moving that guide
                    // moves the bar.
                    topToTop = binding.startGuide.id
                }
            layoutView.setAnchorTop(ViewIds5.animationContainer)
            container.addViewWithAnchor(layoutView, params)
        }
    }

}
