/*
 * Builds the MaleUserRewardsFinishPresenter for the message detail screen and gives it a
 * PopupContainer over binding.messageDetailRoot. PopupContainer keeps the binding so that
 * attachView can anchor views to titleBarGuideline. Each attached view wraps its content and is
 * centred across the width. It sits 60dp above that guideline, and its background and clickable
 * flag are reset after it is added.
 */
package com.netease.bae.message.impl.detail.holder

import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.view.View
import android.view.ViewGroup
import androidx.constraintlayout.widget.ConstraintLayout
import com.netease.bae.message.databinding.MessageDetailFragmentBinding
import com.netease.bae.message.impl.detail.MessageDetailFragment
import com.netease.bae.message.impl.input.MaleUserRewardsFinishPresenter
import com.netease.bae.message.impl.ui.InputConstraintLayout
import com.netease.cloudmusic.utils.DimensionUtils
import unnamed.ViewHolderBase

class ChatPopupHolderFactory {

    /**
     * The source argument is accepted so the signature matches the other factories, but the
     * presenter is built only from host and the container.
     */
    fun create(host: MessageDetailFragment, binding: MessageDetailFragmentBinding, source: Int): MaleUserRewardsFinishPresenter {
        return MaleUserRewardsFinishPresenter(host, PopupContainer(binding, binding.messageDetailRoot))
    }

    class PopupContainer(
        private val binding: MessageDetailFragmentBinding,
        layout: InputConstraintLayout,
    ): ViewHolderBase<ConstraintLayout>(layout) {

        /**
         * Returns a new InputConstraintLayout on every call, built with the context of the layout
         * held by this holder.
         */
        override fun getContainer(): ConstraintLayout = InputConstraintLayout(container.context)

        override fun attachView(view: View) {
            container.addView(view, ConstraintLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT).apply {
                // The view's bottom meets the top of the title bar guideline, and bottomMargin
                // below then lifts it 60dp above that line.
                bottomToTop = binding.titleBarGuideline.id

                // 左右居中
                startToStart = 0
                endToEnd = 0
                bottomMargin = DimensionUtils.dpToPx(60f)
            })
            // This runs after addView and overrides any background and clickable state the view
            // set for itself.
            view.background = ColorDrawable(Color.TRANSPARENT)
            view.isClickable = false
        }
    }
}
