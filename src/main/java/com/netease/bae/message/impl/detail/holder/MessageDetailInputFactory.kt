/*
 * Builds the AudioRecordBinder for the message detail screen and hands it an attacher that places
 * its views in the detail root layout. Each view is tied to all four edges of the root, so its own
 * size decides whether it is centered or stretched. The anchor is set to the animation container
 * before the view is added through addViewWithAnchor.
 */
package com.netease.bae.message.impl.detail.holder

import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.ConstraintSet
import com.netease.bae.message.databinding.MessageDetailFragmentBinding
import com.netease.bae.message.impl.detail.MessageDetailFragment
import com.netease.bae.message.impl.ui.InputConstraintLayout
import unnamed.AudioRecordBinder
import unnamed.ViewGroupHolder
import unnamed.ViewIds
import unnamed.addViewWithAnchor
import unnamed.setAnchorTop

class MessageDetailInputFactory {

    fun createHolder(host: MessageDetailFragment, binding: MessageDetailFragmentBinding, source: Int) : AudioRecordBinder {
        val fullScreenLayoutAttacher = FullScreenLayoutAttacher(binding.messageDetailRoot)

        return AudioRecordBinder(host, fullScreenLayoutAttacher)
    }

    private class FullScreenLayoutAttacher(layout: InputConstraintLayout) : ViewGroupHolder<ConstraintLayout>(layout) {
        override fun attachView(view: View) {
            // The view must already carry ConstraintLayout.LayoutParams, or the cast throws.
            val lp = view.layoutParams as ConstraintLayout.LayoutParams

            lp.startToStart = ConstraintSet.PARENT_ID
            lp.endToEnd = ConstraintSet.PARENT_ID
            lp.topToTop = ConstraintSet.PARENT_ID
            lp.bottomToBottom = ConstraintSet.PARENT_ID

            view.setAnchorTop(ViewIds.animationContainer)
            container.addViewWithAnchor(view, lp)
        }
    }

}
