/*
 * Builds a PendantEntryPlugin for a fragment and gives it an attacher that adds pendant views into
 * the pendant ConstraintLayout of the live info panel. Each attached view is wrap-content sized,
 * pinned to the parent's end edge with a 5 dp margin, and centred vertically.
 */
package com.netease.cloudmusic.live.demo.room.pendant

import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.Fragment
import com.netease.cloudmusic.live.demo.databinding.LiveInfoLayoutBinding
import com.netease.cloudmusic.utils.dp
import unnamed.ConstraintLayoutFactory

class PendantEntryPlugin2 {

    fun createPlugin(
        host: Fragment,
        binding: LiveInfoLayoutBinding
    ): PendantEntryPlugin {
        val parent = binding.liveInfoPanel.pendant
        val viewAttacher = PendantAttacher(parent)
        return PendantEntryPlugin(host, viewAttacher)
    }

    class PendantAttacher(parent: ConstraintLayout) : ConstraintLayoutFactory(parent) {

        override fun attachView(view: View) {
            val parent = container as ConstraintLayout
            val lp = ConstraintLayout.LayoutParams(ConstraintLayout.LayoutParams.WRAP_CONTENT, ConstraintLayout.LayoutParams.WRAP_CONTENT)
            lp.endToEnd = ConstraintLayout.LayoutParams.PARENT_ID
            // Constraining both top and bottom to the parent is what centres the view vertically.
            lp.topToTop = ConstraintLayout.LayoutParams.PARENT_ID
            lp.bottomToBottom = ConstraintLayout.LayoutParams.PARENT_ID
            lp.marginEnd = dp(5)
            parent.addView(view, lp)
        }
    }

}
