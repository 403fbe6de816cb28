/*
 * Renders a family gift message inside a parent chat row. When it joins a parent, it builds
 * ConstraintLayout params that place the parent's content view below the nickname. The view spans
 * the parent's width and sits 8dp above its bottom. Profile parents align it to the start, and
 * card parents to the end. render fills in the text and the gift icon and then flushes the
 * binding.
 */
package com.netease.cloudmusic.live.demo.familyteam.plugins.chat.viewholder.sub

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.databinding.ViewDataBinding
import com.netease.bae.message.impl.msgmeta.FamilyGiftMessage
import com.netease.cloudmusic.common.nova.autobind.TypeBindingViewHolder
import com.netease.cloudmusic.live.demo.databinding.FamilyGiftBinding
import com.netease.cloudmusic.live.demo.databinding.LiveUserCardBinding
import com.netease.cloudmusic.live.demo.databinding.LiveUserProfileBinding
import com.netease.cloudmusic.live.demo.familyteam.plugins.chat.viewholder.base.BaseFamilyTeamChatChildViewHolder
import com.netease.cloudmusic.utils.dp
import unnamed.ImageLoader
import unnamed.ItemClickListener
import unnamed.ViewIds5

class FamilyTeamGiftViewHolder(
    binding: FamilyGiftBinding
) : BaseFamilyTeamChatChildViewHolder<FamilyGiftMessage, FamilyGiftBinding>(binding) {

    override fun addParent(
        parent: TypeBindingViewHolder<Any, ViewDataBinding>,
        parentBinding: ViewDataBinding
    ) {
        super.addParent(parent, parentBinding)
        val isProfile = parentBinding is LiveUserProfileBinding
        // The params go onto the parent binding's own view (layout or frameEnd), not onto this
        // holder's root.
        ConstraintLayout.LayoutParams(ConstraintLayout.LayoutParams.MATCH_PARENT, ConstraintLayout.LayoutParams.WRAP_CONTENT).apply {
            topToBottom = ViewIds5.nickname
            startToStart = ConstraintLayout.LayoutParams.PARENT_ID
            endToEnd = ConstraintLayout.LayoutParams.PARENT_ID
            bottomToBottom = ConstraintLayout.LayoutParams.PARENT_ID
            bottomMargin = dp(8)
            // Bias 0f pins the content to the start edge for profile rows, and 1f pins it to the
            // end for card rows.
            horizontalBias = if (isProfile) 0f else 1f
            // constrainedWidth keeps the view within the start and end constraints even when its
            // content is wider.
            constrainedWidth = true
            // If the parent binding is neither profile nor card, the params are built but assigned
            // nowhere.
            if (isProfile) {
                (parentBinding as LiveUserProfileBinding).layout.layoutParams = this
            } else if (parentBinding is LiveUserCardBinding) {
                parentBinding.frameEnd.layoutParams = this
            }
        }
    }

    override fun render(
        item: FamilyGiftMessage,
        position: Int,
        listener: ItemClickListener<FamilyGiftMessage>?
    ) {
        super.render(item, position, listener)
        binding.content = item.getShowingContent(itemView.context)
        // A gift without an icon url is passed to the loader as an empty string.
        ImageLoader.loadImage(binding.giftIcon, item.gift?.iconUrl() ?: "")
        binding.executePendingBindings()
    }
}
