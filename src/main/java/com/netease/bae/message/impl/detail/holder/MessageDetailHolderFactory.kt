/*
 * Builds the party banner holder for the chat detail screen and decides where its view sits inside
 * the screen's root constraint layout.
 */
package com.netease.bae.message.impl.detail.holder

import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import com.netease.bae.message.databinding.MessageDetailFragmentBinding
import com.netease.bae.message.impl.detail.MessageDetailFragment
import com.netease.bae.message.impl.ui.InputConstraintLayout
import com.netease.cloudmusic.utils.dp
import unnamed.ViewGroupHolder
import unnamed.ViewIds3

/**
 * 获取私聊会话页面banner工厂类
 * @see LivingPartyHolder
 */
class MessageDetailHolderFactory {

    fun createHolder(host: MessageDetailFragment, binding: MessageDetailFragmentBinding, source: Int): LivingPartyHolder {
        // The LayoutAttacher wraps binding.messageDetailRoot, so the holder's view is added to
        // that root.
        return LivingPartyHolder(host, LayoutAttacher(binding.messageDetailRoot))
    }

    class LayoutAttacher internal constructor(layout : InputConstraintLayout) : ViewGroupHolder<ConstraintLayout>(layout) {

        override fun attachView(view : View) {
            // Fixed 234×28dp box pinned to the parent's end, 15dp below topGuideline; the -123dp
            // end margin equals the distance LivingPartyHolder slides its info row.
            container.addView(view, ConstraintLayout.LayoutParams(dp(234), dp(28)).also {
                it.endToEnd = ConstraintLayout.LayoutParams.PARENT_ID
                it.topToBottom = ViewIds3.topGuideline
                it.topMargin = dp(15)
                it.marginEnd = dp(-123)
            })
        }
    }
}
