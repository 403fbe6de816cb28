/*
 * Builds the RecallReplyGuidePlugin for the message detail screen. The plugin gets the host
 * fragment and a FullSizeWrapperContainer over binding.messageDetailRoot. The source argument does
 * not reach the plugin. The container adds each attached view at MATCH_PARENT width and height.
 */
package com.netease.bae.message.impl.detail.holder

import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import com.netease.bae.message.databinding.MessageDetailFragmentBinding
import com.netease.bae.message.impl.detail.MessageDetailFragment
import com.netease.bae.message.impl.input.RecallReplyGuidePlugin
import com.netease.bae.message.impl.ui.InputConstraintLayout
import unnamed.ConstraintLayoutFactory

class SimpleHolderFactory {
    fun create(host: MessageDetailFragment, binding: MessageDetailFragmentBinding, source: Int): RecallReplyGuidePlugin {
        return RecallReplyGuidePlugin(host, FullSizeWrapperContainer(binding.messageDetailRoot))
    }

    class FullSizeWrapperContainer(layout: InputConstraintLayout) : ConstraintLayoutFactory(layout) {
        override fun attachView(view: View) {
            // -1 for both sizes is MATCH_PARENT, so the view spans the full root layout.
            container.addView(view, ConstraintLayout.LayoutParams(-1, -1))
        }
    }
}
