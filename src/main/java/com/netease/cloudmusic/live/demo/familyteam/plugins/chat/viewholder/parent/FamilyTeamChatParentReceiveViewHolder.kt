/*
 * Binds a received team chat message into a LiveUserProfileBinding row. render runs the base
 * render, picks a bubble background, then fills the profile, message, click listener and role
 * label and flushes the bindings. The bubble is chosen in a fixed order: a CommonStyleTeamMessage
 * with both gradient colors gets a two-color gradient. Otherwise default tries a dress-up bubble
 * config from IDressManager, then a bubble image URL, and falls back to noBubble. Child holders'
 * views are nested into the parent's layout container.
 */
package com.netease.cloudmusic.live.demo.familyteam.plugins.chat.viewholder.parent

import android.graphics.Color
import android.view.View
import androidx.core.graphics.toColorInt
import androidx.core.view.isVisible
import androidx.databinding.ViewDataBinding
import com.netease.appcommon.utils.getAdapterPositionOr
import com.netease.bae.message.impl.attachment.CommonStyleTeamMessage
import com.netease.bae.user.i.dress.IDressManager
import com.netease.cloudmusic.common.nova.autobind.TypeBindingViewHolder
import com.netease.cloudmusic.live.demo.databinding.LiveUserProfileBinding
import com.netease.cloudmusic.live.demo.familyteam.plugins.chat.viewholder.base.BaseFamilyTeamChatParentHolder
import com.netease.cloudmusic.live.demo.room.detail.RoomDetailViewModel
import com.netease.cloudmusic.utils.Colors
import team.meta.TeamMessage
import unnamed.ColorResources4
import unnamed.CornerRadius
import unnamed.GradientBuilder
import unnamed.ItemClickListener
import unnamed.ServiceLocator
import unnamed.ShapeDsl
import unnamed.StrokeSpec
import unnamed.getAppColor

internal class FamilyTeamChatParentReceiveViewHolder(
    val binding: LiveUserProfileBinding
) : BaseFamilyTeamChatParentHolder<TeamMessage, LiveUserProfileBinding>(binding) {

    init {
        // Applies the plain bubble background at construction, so a row is styled before its first
        // render; the receive side passes true, the send side false.
        configBackground(binding.newBubbleView, true)
    }


    /**
     * Used when no gradient applies; ends in one of three looks: a solid bordered rectangle from a
     * dress-up config, an image URL handed to the layout with newBubbleView hidden, or noBubble.
     */
    private fun default(message: TeamMessage?) {
        val bubble = message?.user?.dressUpInfos?.bubble
        // Both conditions must hold; any other bubble goes on to the image-URL check.
        if (bubble?.decorateType == 3 && bubble.isNewBubble) {
            // A missing service or an unknown configId yields null and so noBubble.
            val dressUpBubble =
                ServiceLocator.get(IDressManager::class.java)?.getBubbleById(bubble.configId)
            if (dressUpBubble != null) {
                binding.dressup = dressUpBubble
                val bg = kotlin.runCatching {
                    dressUpBubble.extraJsonDto?.bgColor?.toColorInt()
                }.getOrNull() ?: getAppColor(ColorResources4.black_30)
                // bgTransparency is read as a percentage: "40" gives arge 40 and an alpha factor
                // of 0.4f; missing or non-numeric text gives 0.
                val arge = kotlin.runCatching {
                    dressUpBubble.extraJsonDto?.bgTransparency?.toIntOrNull()
                }.getOrNull() ?: 0
                val bgColor = Colors.getColorWithAlpha(bg, arge / 100f)
                // Color.parseColor throws on null or malformed text; any failure yields 0, the
                // fully transparent color int, so the 1f stroke does not show.
                val borderColor = kotlin.runCatching {
                    Color.parseColor(dressUpBubble.extraJsonDto?.borderColor)
                }.getOrNull() ?: 0
                binding.newBubbleView.isVisible = true
                binding.newBubbleView.background = GradientBuilder.solid(bgColor)
                    .withCorner(CornerRadius.all(8f))
                    .withStroke(StrokeSpec.of(borderColor, 1f))
                    .build()
            } else {
                noBubble()
            }
        } else {
            // A null user, dress-up info or bubble all give an empty URL and so the plain bubble.
            val imgUrl = message?.user?.dressUpInfos?.bubble?.imgUrl ?: ""
            if (imgUrl.isEmpty()) {
                noBubble()
            } else {
                binding.newBubbleView.isVisible = false
                binding.newBubbleView.background = null
                binding.subtitle = imgUrl
            }

        }
    }

    /**
     * Restores the construction-time look and clears the image URL and dress-up config, so a
     * recycled row keeps nothing from a previous message's bubble.
     */
    private fun noBubble() {
        binding.subtitle = ""
        configBackground(binding.newBubbleView, true)
        binding.dressup = null
        binding.newBubbleView.isVisible = true
    }

    private fun renderBubble(message: TeamMessage?) {
        // A null message leaves the bubble views untouched.
        if (message == null) return
        if (message is CommonStyleTeamMessage) {
            val startColor = message.meta?.startColorInt
            val endColor = message.meta?.endColorInt
            // Both colors are required; with only one, the message is handled like any other.
            if (startColor != null && endColor != null) {
                // Clears the image URL and dress-up config an earlier bind may have set before
                // drawing the gradient.
                binding.subtitle = ""
                binding.dressup = null
                binding.newBubbleView.isVisible = true
                binding.newBubbleView.background = ShapeDsl.gradientColors(startColor, endColor)
                    .withCorner(ShapeDsl.cornerRadius(8f))
                    .build()
            } else {
                default(message)
            }
        } else {
            default(message)
        }
    }

    override fun render(message: TeamMessage?, position: Int, itemClickListener: ItemClickListener<TeamMessage>?) {
        super.render(message, position, itemClickListener)
        renderBubble(message)
        binding.profile = message?.user
        binding.teamMessage = message
        // The position is resolved when the click happens, with the bind-time position passed to
        // getAdapterPositionOr.
        binding.clickListener = View.OnClickListener {
            itemClickListener?.onItemClick(it, getAdapterPositionOr(position), message)
        }
        binding.nickname =
            RoomDetailViewModel.instance().getRoleLabel(message?.user?.userId)
        // Applies all variables set above immediately rather than on the next frame, so a recycled
        // row shows its new content when laid out.
        binding.executePendingBindings()
    }

    override fun addChildInner(
        child: TypeBindingViewHolder<Any, ViewDataBinding>,
        binding: ViewDataBinding
    ) {
        // The parameter named binding shadows the property, so the parent's own binding is reached
        // through mBinding.
        mBinding.layout.addView(binding.root)
    }
}
