/*
 * Builds four placement strategies that each add a mic-area view to the binding's live container
 * with its own constraints. Each strategy's attachView follows the same steps: it calls an anchor
 * helper on the view, builds MATCH_PARENT by WRAP_CONTENT ConstraintLayout params, sets one top
 * constraint with margins, and hands both to addViewWithAnchor. The mic strategy adapter passes
 * one of these to each seat holder it creates.
 */
package com.netease.cloudmusic.live.demo.mic

import android.view.View
import android.view.ViewGroup
import androidx.constraintlayout.widget.ConstraintLayout
import com.netease.cloudmusic.live.demo.databinding.LiveInfoLayoutBinding
import com.netease.cloudmusic.live.demo.room.widget.PagedConstraintLayout
import com.netease.cloudmusic.utils.dp
import unnamed.ConstraintLayoutFactory
import unnamed.R
import unnamed.addViewWithAnchor
import unnamed.setAnchorBeforeIds
import unnamed.setAnchorTop

/**
 * All four strategies share binding.liveContainer, so the views they attach land in the same
 * parent.
 */
class MicLayoutStrategies(binding: LiveInfoLayoutBinding) {

    val chatTopLayout: ConstraintLayoutFactory = ChatTopLayout(binding.liveContainer)
    val lowTopLayout: ConstraintLayoutFactory = LowTopLayout(binding.liveContainer)
    val chatTopAltLayout: ConstraintLayoutFactory = ChatTopAltLayout(binding.liveContainer)
    val pkGroundLayout: ConstraintLayoutFactory = PkGroundLayout(binding.liveContainer)

    /**
     * Its constraints currently match ChatTopLayout exactly: 99dp below the status bar guideline
     * with 20dp side margins.
     */
    private class ChatTopAltLayout(layout: PagedConstraintLayout) :
        ConstraintLayoutFactory(layout) {
        override fun attachView(view: View) {
            view.setAnchorTop(R.id.chatRecyclerView)
            val lp = ConstraintLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT
            )
            lp.topToTop = R.id.statusBarGuideline
            lp.topMargin = dp(99)
            lp.marginStart = dp(20)
            lp.marginEnd = dp(20)
            container.addViewWithAnchor(view, lp)
        }
    }

    private class ChatTopLayout(layout: PagedConstraintLayout) : ConstraintLayoutFactory(layout) {
        override fun attachView(view: View) {
            // The anchor call comes before addViewWithAnchor, so the anchor is in place when the
            // view is added.
            view.setAnchorTop(R.id.chatRecyclerView)
            val lp = ConstraintLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT
            )
            lp.topToTop = R.id.statusBarGuideline
            lp.topMargin = dp(99)
            lp.marginStart = dp(20)
            lp.marginEnd = dp(20)
            container.addViewWithAnchor(view, lp)
        }
    }

    /**
     * Places the view under the pk info area rather than at a fixed offset from the status bar
     * guideline.
     */
    private class PkGroundLayout(layout: PagedConstraintLayout) : ConstraintLayoutFactory(layout) {
        override fun attachView(view: View) {
            // The id is set first because the anchor list below includes this same id.
            view.id = R.id.partyPkMicGroundGroup
            view.setAnchorBeforeIds(
                arrayOf(R.id.chatRecyclerView, R.id.pkInfoContainer,
                R.id.pkFightAnimContainer, R.id.partyPkMicGroundGroup)
            )
            val lp = ConstraintLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT
            )
            lp.topToBottom = R.id.pkInfoContainer
            // A negative margin pulls the view 5dp up, so it overlaps the bottom of
            // pkInfoContainer.
            lp.topMargin = dp(-5)
            lp.marginStart = dp(20)
            lp.marginEnd = dp(20)
            container.addViewWithAnchor(view, lp)
        }
    }

    /**
     * Sets no start or end margin, so the view spans the full container width, 70dp below the
     * guideline.
     */
    private class LowTopLayout(layout: PagedConstraintLayout) : ConstraintLayoutFactory(layout) {
        override fun attachView(view: View) {
            view.setAnchorTop(R.id.chatRecyclerView)
            val lp = ConstraintLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT
            )
            lp.topToTop = R.id.statusBarGuideline
            lp.topMargin = dp(70)
            container.addViewWithAnchor(view, lp)
        }
    }
}
