package com.netease.bae.message.impl.chatup.plugin

import androidx.fragment.app.FragmentActivity

/**
 * Shows the bubble centred above its anchor, unless the activity is going away or the anchor has
 * left the window in the meantime.
 */
class ShowBubbleTask(private val activity: FragmentActivity, private val bubble: ChatUpBubble) : Runnable {

    override fun run() {
        if (activity.isFinishing || activity.isDestroyed) {
            return
        }
        val anchor = bubble.anchorView
        if (anchor.windowToken == null) {
            return
        }
        val content = bubble.contentView
        val xOff = (anchor.width - content.measuredWidth) / 2
        val yOff = -(anchor.height + content.measuredHeight)
        bubble.showAsDropDown(anchor, xOff, yOff)
    }
}
