/*
 * Builds the UncoverGuidePlugin for the message detail screen. The plugin gets the host fragment
 * and a FullSizeOverlayContainer over binding.messageDetailRoot. That container adds each attached
 * view at MATCH_PARENT on both axes, so the view covers the whole root layout.
 */
package com.netease.bae.message.impl.detail.holder

import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import com.netease.bae.message.databinding.MessageDetailFragmentBinding
import com.netease.bae.message.impl.detail.MessageDetailFragment
import com.netease.bae.message.impl.ui.InputConstraintLayout
import unnamed.ConstraintLayoutFactory
import unnamed.UncoverGuidePlugin

class PlainHolderFactory {
    fun create(host: MessageDetailFragment, binding: MessageDetailFragmentBinding): UncoverGuidePlugin {
        return UncoverGuidePlugin(host, FullSizeOverlayContainer(binding.messageDetailRoot))
    }

    class FullSizeOverlayContainer(layout: InputConstraintLayout) : ConstraintLayoutFactory(layout) {
        override fun attachView(view: View) {
            // -1 is MATCH_PARENT, so the view fills the root layout in both directions.
            container.addView(view, ConstraintLayout.LayoutParams(-1, -1))
        }
    }
}
