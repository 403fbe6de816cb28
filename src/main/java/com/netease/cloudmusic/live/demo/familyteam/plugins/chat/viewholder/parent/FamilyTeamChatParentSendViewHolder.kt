/*
 * Binds a sent team chat message into a LiveUserCardBinding row, following the same render
 * sequence as the receive holder but passing false to configBackground and with no gradient branch
 * for CommonStyleTeamMessage. The bubble comes from the sender's dress-up config, then its image
 * URL, then the plain noBubble style. Child holders' views are added to frameEnd.
 */
package com.netease.cloudmusic.live.demo.familyteam.plugins.chat.viewholder.parent

import android.graphics.Color
import android.view.View
import androidx.core.graphics.toColorInt
import androidx.core.view.isVisible
import androidx.databinding.ViewDataBinding
import com.netease.appcommon.utils.getAdapterPositionOr
import com.netease.bae.user.i.dress.IDressManager
import com.netease.cloudmusic.common.nova.autobind.TypeBindingViewHolder
import com.netease.cloudmusic.live.demo.databinding.LiveUserCardBinding
import com.netease.cloudmusic.live.demo.familyteam.plugins.chat.viewholder.base.BaseFamilyTeamChatParentHolder
import com.netease.cloudmusic.live.demo.room.detail.RoomDetailViewModel
import com.netease.cloudmusic.utils.Colors
import team.meta.TeamMessage
import unnamed.ColorResources4
import unnamed.CornerRadius
import unnamed.GradientBuilder
import unnamed.ItemClickListener
import unnamed.ServiceLocator
import unnamed.StrokeSpec
import unnamed.getAppColor

internal class FamilyTeamChatParentSendViewHolder(
    val binding: LiveUserCardBinding
) : BaseFamilyTeamChatParentHolder<TeamMessage, LiveUserCardBinding>(binding) {

    init {
        // Sets the plain send-side bubble before the first render.
        configBackground(binding.newBubbleView, false)
    }

    /**
     * Resets the image URL and dress-up config so a recycled row drops an earlier message's
     * bubble.
     */
    private fun noBubble() {
        binding.subtitle = ""
        configBackground(binding.newBubbleView, false)
        binding.dressup = null
        binding.newBubbleView.isVisible = true
    }

    private fun renderBubble(message: TeamMessage?) {
        // A null message leaves the bubble as the previous bind left it.
        if (message == null) return
        val bubble = message.user?.dressUpInfos?.bubble
        // Only a bubble meeting both conditions looks up a dress-up config; everything else goes
        // to the image-URL check.
        if (bubble?.decorateType == 3 && bubble.isNewBubble) {
            val dressUpBubble =
                ServiceLocator.get(IDressManager::class.java)?.getBubbleById(bubble.configId)
            if (dressUpBubble != null) {
                binding.dressup = dressUpBubble
                // Unparseable or missing bgColor falls back to the app's black_30 color.
                val bg = kotlin.runCatching {
                    dressUpBubble.extraJsonDto?.bgColor?.toColorInt()
                }.getOrNull() ?: getAppColor(ColorResources4.black_30)
                // Percentage text: "25" becomes an alpha factor of 0.25f; anything unreadable
                // becomes 0.
                val arge = kotlin.runCatching {
                    dressUpBubble.extraJsonDto?.bgTransparency?.toIntOrNull()
                }.getOrNull() ?: 0
                val bgColor = Colors.getColorWithAlpha(bg, arge / 100f)
                // A missing or malformed border color becomes 0, a transparent stroke.
                val borderColor = kotlin.runCatching {
                    Color.parseColor(dressUpBubble.extraJsonDto?.borderColor)
                }.getOrNull() ?: 0
                binding.newBubbleView.isVisible = true
                binding.newBubbleView.background = GradientBuilder.solid(bgColor)
                    .withCorner(CornerRadius.all(8f))
                    .withStroke(StrokeSpec.of(borderColor, 1f))
                    .build()
            } else {
                // No config was found for configId, or no IDressManager is available.
                noBubble()
            }
        } else {
            val imgUrl = message.user?.dressUpInfos?.bubble?.imgUrl ?: ""
            if (imgUrl.isEmpty()) {
                noBubble()
            } else {
                // The image path hides the drawn bubble and drops its background; the URL reaches
                // the layout through subtitle.
                binding.newBubbleView.isVisible = false
                binding.newBubbleView.background = null
                binding.subtitle = imgUrl
            }

        }
    }


    override fun render(message: TeamMessage?, position: Int, itemClickListener: ItemClickListener<TeamMessage>?) {
        super.render(message, position, itemClickListener)
        renderBubble(message)
        binding.profile = message?.user
        binding.teamMessage = message
        binding.clickListener = View.OnClickListener {
            // Reads the adapter position at click time, with the bound position passed as the
            // alternative.
            itemClickListener?.onItemClick(it, getAdapterPositionOr(position), message)
        }
        binding.nickname =
            RoomDetailViewModel.instance().getRoleLabel(message?.user?.userId)
        // Pushes all bound variables to the views now instead of waiting for the next frame.
        binding.executePendingBindings()
    }

    override fun addChildInner(
        child: TypeBindingViewHolder<Any, ViewDataBinding>,
        binding: ViewDataBinding
    ) {
        // mBinding is the parent's binding, since the parameter binding here is the child's.
        mBinding.frameEnd.addView(binding.root)
    }
}
