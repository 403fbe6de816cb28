/*
 * Renders a reward chat message as a row with user info but no bubble. bindContent casts the
 * content binding and message, resets the row's margins and hands the reward content to a lazily
 * created RewardMessageRenderer. It then styles the content layout with an optional gradient and
 * transparency from the message's fullContent, and clears the info layout's vertical padding and
 * background. createContentBinding supplies the ChatRoomRewardsItemBinding that bindContent
 * expects, so the two must stay paired.
 */
package com.netease.cloudmusic.live.demo.chat.adapter.holder

import android.graphics.Color
import android.util.TypedValue
import android.view.LayoutInflater
import androidx.databinding.ViewDataBinding
import androidx.fragment.app.FragmentActivity
import com.netease.cloudmusic.live.demo.chat.adapter.RewardMessageRenderer
import com.netease.cloudmusic.live.demo.chat.message.BaseChatMessage
import com.netease.cloudmusic.live.demo.chat.vm.ChatViewModel
import com.netease.cloudmusic.live.demo.databinding.ChatRoomRewardsItemBinding
import com.netease.cloudmusic.live.demo.databinding.ChatRoomUserInfoItemBinding
import com.netease.cloudmusic.live.demo.message.ChatGetRewardsMessage
import com.netease.cloudmusic.utils.DimensionUtils
import com.netease.cloudmusic.utils.appDisplayMetrics
import com.netease.cloudmusic.utils.setMarginEnd
import com.netease.cloudmusic.utils.setMarginStart
import com.netease.cloudmusic.utils.setPaddingBottom
import com.netease.cloudmusic.utils.setPaddingTop
import unnamed.ShapeDsl

class NormalChatRoomGetRewardsWithUserViewHolder(binding: ChatRoomUserInfoItemBinding) : ChatRoomWithUserInfoViewHolder(binding) {

    private val chatViewModel: ChatViewModel by lazy {
        ChatViewModel.get(binding.root.context as FragmentActivity)
    }

    override fun showBubble(): Boolean {
        return false
    }

    override fun bindContent(contentBinding: ViewDataBinding, message: BaseChatMessage, position: Int) {
        // If either cast fails, the bind ends quietly and the content is not bound.
        val binding = contentBinding as? ChatRoomRewardsItemBinding ?: return
        val rewardsMessage = message as? ChatGetRewardsMessage ?: return
        // Margins are set on every bind because a holder's views are reused across messages.
        this.binding.rootLayout.setMarginStart(0)
        this.binding.rootLayout.setMarginEnd(0)
        binder.bindView(itemView.context, rewardsMessage, binding, false)
        // An invalid or missing color leaves the background unchanged
        runCatching {
            val backgroundInfo = rewardsMessage.fullContent
            val startColor = backgroundInfo?.startColor
            val endColor = rewardsMessage.fullContent?.endColor
            // Both colors must be present, and the gradient gets 8dp rounded corners.
            val bgShape = ShapeDsl.gradientColors(
                Color.parseColor(startColor!!),
                Color.parseColor(endColor!!)
            ).withCorner(ShapeDsl.cornerRadius(DimensionUtils.dpToPxF(8.0f))).build()
            this.binding.contentLayout.background = bgShape
        }
        // Transparency is given in percent
        rewardsMessage.fullContent?.transparency?.let {
            // A value of 50 gives (50 * 255) / 100 = 127, since integer math truncates. The alpha
            // applies to whatever background is set, including the unchanged one when the gradient
            // was not built.
            val alpha = (it.toInt() * 255 ) / 100
            this.binding.contentLayout.background.alpha = alpha
        }
        this.binding.infoLayout.run {
            // Zero dp converts to 0 pixels, so adding 0.5 and truncating sets both paddings to 0.
            setPaddingTop((TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 0f, appDisplayMetrics) + 0.5f).toInt())
            setPaddingBottom((TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 0f, appDisplayMetrics) + 0.5f).toInt())
            background = null
        }
    }

    /**
     * The renderer is created on first bind and reused for every message this holder binds.
     */
    private val binder: RewardMessageRenderer by lazy { RewardMessageRenderer() }

    override fun createContentBinding(): ViewDataBinding {
        return ChatRoomRewardsItemBinding.inflate(LayoutInflater.from(itemView.context))
    }

}
