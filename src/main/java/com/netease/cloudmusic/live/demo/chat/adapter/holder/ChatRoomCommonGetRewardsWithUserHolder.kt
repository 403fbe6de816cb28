/*
 * Supplies reward content for a ChatRoomWithUserInfoViewHolder. createContentBinding inflates the
 * PartyRewardItemBinding that bindContent expects. bindContent renders a CommonGetRewardsMessage
 * into it with the binder, clears the outer frame's margins and the info layout's vertical padding
 * and background, and paints a rounded gradient when the message carries both colours. showBubble
 * reports false for this row type.
 */
package com.netease.cloudmusic.live.demo.chat.adapter.holder

import android.util.TypedValue
import android.view.LayoutInflater
import androidx.databinding.ViewDataBinding
import com.netease.cloudmusic.live.demo.chat.message.BaseChatMessage
import com.netease.cloudmusic.live.demo.databinding.PartyRewardItemBinding
import com.netease.cloudmusic.live.demo.databinding.ChatRoomUserInfoItemBinding
import com.netease.cloudmusic.live.demo.message.CommonGetRewardsMessage
import com.netease.cloudmusic.utils.appDisplayMetrics
import com.netease.cloudmusic.utils.setMarginEnd
import com.netease.cloudmusic.utils.setMarginStart
import com.netease.cloudmusic.utils.setPaddingBottom
import com.netease.cloudmusic.utils.setPaddingTop
import unnamed.CommonGetRewardsBinder
import unnamed.ShapeDsl

class ChatRoomCommonGetRewardsWithUserHolder(
    binding: ChatRoomUserInfoItemBinding
) : ChatRoomWithUserInfoViewHolder(binding) {

    private val renderer by lazy {
        CommonGetRewardsBinder()
    }

    /**
     * Does work only when both casts succeed; otherwise nothing is changed. Inside, binding is the
     * outer user-info binding and b is the inner content binding.
     */
    override fun bindContent(contentBinding: ViewDataBinding, message: BaseChatMessage, position: Int) {
        ((contentBinding as? PartyRewardItemBinding)?.let { b ->
            (message as? CommonGetRewardsMessage)?.also { m ->
                binding.rootLayout.setMarginStart(0)
                binding.rootLayout.setMarginEnd(0)
                renderer.bind(itemView.context, m, b, false)
                val start = m.fullContent?.startColorInt
                val end = m.fullContent?.endColorInt
                // If either colour is null, the content background is not reassigned here.
                if (start != null && end != null) {
                    binding.contentLayout.background = ShapeDsl.gradientColors(start, end)
                        .withCorner(ShapeDsl.cornerRadius(8f))
                        .build()
                }
                binding.infoLayout.apply {
                    // 0 dp converts to 0 px, and adding 0.5 before truncating still gives 0, so
                    // top and bottom padding are both set to 0 px.
                    setPaddingTop((TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 0f, appDisplayMetrics) + 0.5f).toInt())
                    setPaddingBottom((TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 0f, appDisplayMetrics) + 0.5f).toInt())
                }
                // Removes any background on the info layout for this row type.
                binding.infoLayout.background = null
            }
        })
    }

    override fun createContentBinding(): ViewDataBinding {
        return PartyRewardItemBinding.inflate(LayoutInflater.from(itemView.context))
    }

    override fun showBubble(): Boolean {
        return false
    }
}
