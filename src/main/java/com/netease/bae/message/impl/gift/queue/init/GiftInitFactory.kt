/*
 * Builds a GiftFlyCanvasController for the video chat screen from the binding's fly canvas and a
 * pendent container. Before adding each view, the container setup places it below
 * topGuidelineOuter, centres it horizontally in the parent with an 80 dp top margin, and anchors
 * it to the top of animationContainer.
 */
package com.netease.bae.message.impl.gift.queue.init

import android.view.View

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.FragmentActivity

import com.netease.bae.message.databinding.ActivityVchatBinding
import com.netease.cloudmusic.utils.DimensionUtils

import unnamed.ViewGroupHolder
import unnamed.ViewIds3
import unnamed.addViewWithAnchor
import unnamed.setAnchorTop

class GiftInitFactory {

    fun create(host: FragmentActivity, binding: ActivityVchatBinding): GiftFlyCanvasController {
        return GiftFlyCanvasController(host, binding.flyCanvas, PendentLayoutSetup(binding.pendentContainer))
    }

    class PendentLayoutSetup(layout: ConstraintLayout) : ViewGroupHolder<ConstraintLayout>(layout) {
        override fun attachView(view: View) {
            // The view must already carry ConstraintLayout.LayoutParams, or this cast throws.
            val layout: ConstraintLayout.LayoutParams = view.layoutParams as ConstraintLayout.LayoutParams
            layout.topToBottom = ViewIds3.topGuidelineOuter
            layout.startToStart = ConstraintLayout.LayoutParams.PARENT_ID
            layout.endToEnd = ConstraintLayout.LayoutParams.PARENT_ID
            layout.topMargin = DimensionUtils.dpToPx(80f)
            view.setAnchorTop(ViewIds3.animationContainer)
            container.addViewWithAnchor(view, layout)
        }
    }

}
