/*
 * Builds the GiftWallIntroPlugin for the message detail screen and gives it a
 * FullSizeInputContainer over binding.messageDetailRoot. Unlike the sibling factories, it hands
 * the plugin the activity and the source value rather than the fragment. The container stretches
 * each attached view over the whole root layout.
 */
package com.netease.bae.message.impl.detail.holder

import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import com.netease.bae.message.databinding.MessageDetailFragmentBinding
import com.netease.bae.message.impl.detail.MessageDetailFragment
import com.netease.bae.message.impl.ui.InputConstraintLayout
import unnamed.ViewGroupHolder

class InputHolderFactory {
    fun create(host: MessageDetailFragment, binding: MessageDetailFragmentBinding, source: Int): GiftWallIntroPlugin {
        // requireActivity throws IllegalStateException if the fragment is not attached, so create
        // must run while the host has an activity.
        return GiftWallIntroPlugin(host.requireActivity(), FullSizeInputContainer(binding.messageDetailRoot), source)
    }

    class FullSizeInputContainer(layout: InputConstraintLayout) : ViewGroupHolder<ConstraintLayout>(layout) {
        override fun attachView(view: View) {
            // -1 is MATCH_PARENT on both axes.
            container.addView(view, ConstraintLayout.LayoutParams(-1, -1))
        }
    }
}
