/*
 * Adds a view to the live room's constraint container. It first records anchors to the animation
 * container and the chat list on the view, then adds the view with layout params that tie all four
 * of its edges to the parent.
 */
package com.netease.cloudmusic.live.demo.sticker

import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import com.netease.cloudmusic.live.demo.room.widget.PagedConstraintLayout
import unnamed.ConstraintLayoutFactory
import unnamed.R
import unnamed.addViewWithAnchor
import unnamed.setAnchorBottom
import unnamed.setAnchorTop

class LiveContainerPlugin(liveContainer: PagedConstraintLayout) : ConstraintLayoutFactory(liveContainer) {
    override fun attachView(view: View) {
        view.setAnchorBottom(R.id.animationContainer)
        view.setAnchorTop(R.id.chatRecyclerView)
        // 全屏
        container.addViewWithAnchor(view, ConstraintLayout.LayoutParams(0, 0).apply {
            startToStart = ConstraintLayout.LayoutParams.PARENT_ID
            endToEnd = ConstraintLayout.LayoutParams.PARENT_ID
            topToTop = ConstraintLayout.LayoutParams.PARENT_ID
            bottomToBottom = ConstraintLayout.LayoutParams.PARENT_ID
        })
    }
}
