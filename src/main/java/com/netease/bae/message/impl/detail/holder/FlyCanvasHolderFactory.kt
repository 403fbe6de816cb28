/*
 * Builds the gift fly-canvas controller for the message detail screen and gives it an attacher
 * that decides where its views go in the detail root layout. The attacher centers each view
 * horizontally in the parent, 80 dp below the top guideline. It sets the view's anchor to the
 * animation container and then adds it through addViewWithAnchor.
 */
package com.netease.bae.message.impl.detail.holder

import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.ConstraintSet
import com.netease.bae.message.databinding.MessageDetailFragmentBinding
import com.netease.bae.message.impl.detail.MessageDetailFragment
import com.netease.bae.message.impl.gift.queue.init.GiftFlyCanvasController
import com.netease.bae.message.impl.ui.InputConstraintLayout
import com.netease.cloudmusic.utils.DimensionUtils
import unnamed.ViewGroupHolder
import unnamed.ViewIds
import unnamed.addViewWithAnchor
import unnamed.setAnchorTop

class FlyCanvasHolderFactory {

    fun createFlyCanvasHolder(host: MessageDetailFragment, binding: MessageDetailFragmentBinding, source: Int) : GiftFlyCanvasController {
        val topGuidelineAttacher: TopGuidelineAttacher = TopGuidelineAttacher(binding.messageDetailRoot)

        return GiftFlyCanvasController(host, binding.flyCanvas, topGuidelineAttacher)
    }

    private class TopGuidelineAttacher(container: InputConstraintLayout) : ViewGroupHolder<ConstraintLayout>(container) {
        override fun attachView(view: View) {
            // The view must already carry ConstraintLayout.LayoutParams; params of any other type,
            // or none at all, make this cast throw.
            val lp = view.layoutParams as ConstraintLayout.LayoutParams

            lp.topToBottom = ViewIds.topGuideline
            lp.startToStart = ConstraintSet.PARENT_ID
            lp.endToEnd = ConstraintSet.PARENT_ID
            lp.topMargin = DimensionUtils.dpToPx(80.0F)
            view.setAnchorTop(ViewIds.animationContainer)
            container.addViewWithAnchor(view, lp)
        }
    }

}
