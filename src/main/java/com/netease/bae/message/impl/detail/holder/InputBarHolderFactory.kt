/*
 * Builds the AudioGuidePlugin for the message detail screen. The plugin gets the host fragment and
 * a FullSizeBarContainer over binding.messageDetailRoot. The container adds each attached view at
 * the full width and height of that root layout.
 */
package com.netease.bae.message.impl.detail.holder

import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import com.netease.bae.message.databinding.MessageDetailFragmentBinding
import com.netease.bae.message.impl.detail.MessageDetailFragment
import com.netease.bae.message.impl.input.AudioGuidePlugin
import com.netease.bae.message.impl.ui.InputConstraintLayout
import unnamed.ViewGroupHolder

class InputBarHolderFactory {
    fun create(host: MessageDetailFragment, binding: MessageDetailFragmentBinding): AudioGuidePlugin {
        return AudioGuidePlugin(host, FullSizeBarContainer(binding.messageDetailRoot))
    }

    class FullSizeBarContainer(layout: InputConstraintLayout) : ViewGroupHolder<ConstraintLayout>(layout) {
        override fun attachView(view: View) {
            // -1 is MATCH_PARENT for both width and height, so the view covers the whole root
            // layout.
            container.addView(view, ConstraintLayout.LayoutParams(-1, -1))
        }
    }
}
