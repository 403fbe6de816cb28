/*
 * Builds the GiftWallHolder for the message detail screen with an attacher that adds its views to
 * the right-side frame container. The same source value is passed to both.
 */
package com.netease.bae.message.impl.detail.holder

import android.view.View
import android.widget.FrameLayout
import com.netease.bae.message.databinding.MessageDetailFragmentBinding
import com.netease.bae.message.impl.detail.MessageDetailFragment
import com.netease.cloudmusic.utils.dp
import unnamed.ViewGroupHolder

class RightContainerHolderFactory {

    fun createRightHolder(host: MessageDetailFragment, binding: MessageDetailFragmentBinding, source: Int) : GiftWallHolder {

        return GiftWallHolder(host.requireActivity(), RightContainerAttacher(source, binding.msgDetailRightContainer), source)
    }

    private class RightContainerAttacher(private val source: Int, container: FrameLayout) : ViewGroupHolder<FrameLayout>(container) {
        override fun attachView(view: View) {
            container.addView(view)
            // source 2 keeps a gap to the end edge
            if (source == 2){
                // These params come from the addView call above, so the margin is set after adding
                // and requestLayout makes the container apply it. A view whose params are not
                // FrameLayout.LayoutParams gets no margin.
                val lp = view.layoutParams as? FrameLayout.LayoutParams
                lp?.marginEnd = dp(16)
                view.requestLayout()

            }
        }
    }

}
