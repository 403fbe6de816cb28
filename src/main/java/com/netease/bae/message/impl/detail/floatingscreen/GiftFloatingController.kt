/*
 * Connects ChatTitleViewModel.giftBoxLiveData to a FloatingScreenPlugin attached to
 * binding.floatingScreen: a non-null value is shown and null hides the screen. The plugin and its
 * attacher are created when the controller is built, and the observer follows the fragment's
 * lifecycle.
 */
package com.netease.bae.message.impl.detail.floatingscreen

import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.ViewModelProvider
import com.netease.bae.message.databinding.MessageDetailFragmentBinding
import com.netease.bae.message.impl.detail.MessageDetailFragment
import com.netease.bae.message.impl.message.GiftMessage
import com.netease.cloudmusic.utils.dp
import unnamed.ChatTitleViewModel
import unnamed.ViewGroupHolder

class GiftFloatingController(val owner: MessageDetailFragment, private val binding: MessageDetailFragmentBinding) {

    /**
     * Activity-scoped, so it is the same instance that FloatingScreenPlugin resolves from the same
     * activity.
     */
    private val giftViewModel by lazy { ViewModelProvider(owner.requireActivity()).get(ChatTitleViewModel::class.java) }

    private val controller = run {
        val holder = FloatingScreenAttacher(binding.floatingScreen)
        FloatingScreenPlugin(holder, owner)
    }

    init {
        giftViewModel.giftBoxLiveData.observe(owner) {
            it?.let {
                controller.show(it)
            } ?: let {
                controller.hide(null)
            }
        }
    }

    class FloatingScreenAttacher(floatingScreen: ConstraintLayout) : ViewGroupHolder<ConstraintLayout>(floatingScreen) {
        override fun attachView(view: View) {
            container.addView(view, ConstraintLayout.LayoutParams(
                ConstraintLayout.LayoutParams.MATCH_PARENT, ConstraintLayout.LayoutParams.WRAP_CONTENT
            ).apply {
                // Pinned to the parent's top with a 6dp top margin and 20dp on each side, spanning
                // the width.
                topToTop = ConstraintLayout.LayoutParams.PARENT_ID
                topMargin = dp(6)
                marginStart = dp(20)
                marginEnd = dp(20)
            })
            // Raises the whole floatingScreen container above its siblings each time a view is
            // attached.
            container.bringToFront()
        }
    }
}
