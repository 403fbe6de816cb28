/*
 * Builds a gift-guide plugin for a fragment and gives it an attacher that adds views to the
 * binding's liveContainer. Each view is placed wrap-content at the parent's start edge, with its
 * bottom on spacerEnd's bottom raised by a dp(50) margin.
 */
package com.netease.cloudmusic.live.demo.giftguide

import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.ConstraintSet
import androidx.fragment.app.Fragment
import com.netease.cloudmusic.live.demo.databinding.LiveInfoLayoutBinding
import com.netease.cloudmusic.live.demo.room.widget.PagedConstraintLayout
import com.netease.cloudmusic.utils.dp
import unnamed.ConstraintLayoutFactory
import unnamed.addViewWithAnchor
import unnamed.setAnchorBottom

class BottomPanelFactory {
    fun createBottomPanel(host: Fragment, binding: LiveInfoLayoutBinding): JoinMicGiftGuidePlugin {
        // The plugin is handed only this attacher, which is bound to liveContainer, so this line
        // decides which layout receives the guide views.
        val attacher = BottomButtonAttacher(binding, binding.liveContainer)
        return JoinMicGiftGuidePlugin(host, attacher)
    }

    /**
     * Extends ConstraintLayoutFactory over the given layout; attachView reaches that layout
     * through the inherited container.
     */
    class BottomButtonAttacher(private val binding: LiveInfoLayoutBinding,
                               layout: PagedConstraintLayout) : ConstraintLayoutFactory(layout) {
        override fun attachView(view: View) {
            // The anchor is binding.chatRecyclerView's id, so that view must have an id in this layout.
            view.setAnchorBottom(binding.chatRecyclerView.id)
            container.addViewWithAnchor(view, ConstraintLayout.LayoutParams(
                ConstraintLayout.LayoutParams.WRAP_CONTENT,
                ConstraintLayout.LayoutParams.WRAP_CONTENT
            ).apply {
                // Horizontal placement comes from the parent start alone, while vertical placement
                // depends on spacerEnd and the margin below.
                startToStart = ConstraintSet.PARENT_ID
                bottomToBottom = binding.spacerEnd.id
                bottomMargin = dp(50)
            })
        }
    }
}
