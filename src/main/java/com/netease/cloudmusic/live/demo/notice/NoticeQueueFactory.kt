/*
 * Builds the notice queue for a live room screen and provides the rule for placing the banner
 * inside the room's live container. create() wraps binding.liveContainer in NoticeLayoutAttacher
 * and passes it as the ViewHost into NoticeMessageQueue, which hands it on to NoticeDisplayQueue.
 */
package com.netease.cloudmusic.live.demo.notice

import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.Fragment
import com.netease.cloudmusic.live.demo.databinding.LiveInfoLayoutBinding
import com.netease.cloudmusic.live.demo.room.widget.PagedConstraintLayout
import com.netease.cloudmusic.utils.dp
import unnamed.ViewGroupHolder
import unnamed.ViewIds

class NoticeQueueFactory {

    fun create(host: Fragment, binding: LiveInfoLayoutBinding): NoticeMessageQueue {
        return NoticeMessageQueue(host, NoticeLayoutAttacher(binding.liveContainer))
    }

    private class NoticeLayoutAttacher(
        liveContainer: PagedConstraintLayout
    ) : ViewGroupHolder<ConstraintLayout>(liveContainer) {

        /**
         * Pins the view to both sides of the parent with 16 dp margins and places it 32 dp below
         * the anchorBackground view.
         */
        override fun attachView(view: View) {
            // The view must already have ConstraintLayout.LayoutParams, or this cast throws before
            // anything is added.
            val params = view.layoutParams as ConstraintLayout.LayoutParams
            params.startToStart = ConstraintLayout.LayoutParams.PARENT_ID
            params.endToEnd = ConstraintLayout.LayoutParams.PARENT_ID
            params.topToBottom = ViewIds.anchorBackground
            val margin = dp(16)
            params.marginStart = margin
            params.marginEnd = margin
            params.topMargin = dp(32)
            container.addView(view, params)
        }
    }
}
