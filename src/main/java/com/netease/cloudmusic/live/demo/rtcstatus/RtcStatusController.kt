/*
 * Places RTC status views inside the binding's liveContainer at two fixed positions. Both
 * attachers are built as soon as the controller exists, and both wrap the same container, so their
 * views live side by side in one ConstraintLayout. TopAttacher adds a full-width strip near the
 * top, and BottomAttacher adds a fixed box centred in the parent. Callers pick the attacher that
 * matches the view they show.
 */
package com.netease.cloudmusic.live.demo.rtcstatus

import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import com.netease.cloudmusic.live.demo.databinding.LiveInfoLayoutBinding
import com.netease.cloudmusic.live.demo.room.widget.PagedConstraintLayout
import com.netease.cloudmusic.utils.dp
import unnamed.ConstraintLayoutFactory

class RtcStatusController(private val binding: LiveInfoLayoutBinding) {
    /**
     * Both attachers wrap the same container, so views they add share one parent.
     */
    val topAttacher = TopAttacher(binding.liveContainer)
    val bottomAttacher = BottomAttacher(binding.liveContainer)

    class BottomAttacher(pagedLayout: PagedConstraintLayout) : ConstraintLayoutFactory(pagedLayout) {
        override fun attachView(view: View) {
            val container = this.container
            // A fixed 151x94 dp box, centred by pinning all four sides to the parent.
            container.addView(view, ConstraintLayout.LayoutParams(151.dp, 94.dp).apply {
                startToStart = ConstraintLayout.LayoutParams.PARENT_ID
                endToEnd = ConstraintLayout.LayoutParams.PARENT_ID
                topToTop = ConstraintLayout.LayoutParams.PARENT_ID
                bottomToBottom = ConstraintLayout.LayoutParams.PARENT_ID
            })
        }

    }

    class TopAttacher(pagedLayout: PagedConstraintLayout) : ConstraintLayoutFactory(pagedLayout) {
        override fun attachView(view: View) {
            val container = this.container
            // A full-width 34 dp strip placed 89 dp below the top.
            container.addView(view, ConstraintLayout.LayoutParams(ConstraintLayout.LayoutParams.MATCH_PARENT, 34.dp).apply {
                startToStart = ConstraintLayout.LayoutParams.PARENT_ID
                endToEnd = ConstraintLayout.LayoutParams.PARENT_ID
                topToTop = ConstraintLayout.LayoutParams.PARENT_ID
                // The margin takes effect only because topToTop gives the view a top constraint to
                // offset from.
                topMargin = 89.dp
            })
        }

    }
}
