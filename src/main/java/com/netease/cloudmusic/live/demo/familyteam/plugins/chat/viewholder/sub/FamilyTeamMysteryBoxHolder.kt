/*
 * Renders a family mystery-box message inside a parent chat row, using the same placement as the
 * gift holder. On joining a parent, it puts the parent's profile layout or card end frame below
 * the nickname. Profile rows align it to the start edge, and card rows to the end edge. render
 * writes the message's display text and the icon of the item held in real, then applies the
 * binding at once.
 */
package com.netease.cloudmusic.live.demo.familyteam.plugins.chat.viewholder.sub

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.databinding.ViewDataBinding
import com.netease.bae.message.impl.attachment.FamilyMysteryBoxMessage
import com.netease.cloudmusic.common.nova.autobind.TypeBindingViewHolder
import com.netease.cloudmusic.live.demo.databinding.FamilyMysteryBoxBinding
import com.netease.cloudmusic.live.demo.databinding.LiveUserCardBinding
import com.netease.cloudmusic.live.demo.databinding.LiveUserProfileBinding
import com.netease.cloudmusic.live.demo.familyteam.plugins.chat.viewholder.base.BaseFamilyTeamChatChildViewHolder
import com.netease.cloudmusic.utils.dp
import unnamed.ImageLoader
import unnamed.ItemClickListener
import unnamed.ViewIds5

class FamilyTeamMysteryBoxHolder(
    binding: FamilyMysteryBoxBinding
) : BaseFamilyTeamChatChildViewHolder<FamilyMysteryBoxMessage, FamilyMysteryBoxBinding>(binding) {

    override fun addParent(
        parent: TypeBindingViewHolder<Any, ViewDataBinding>,
        parentBinding: ViewDataBinding
    ) {
        super.addParent(parent, parentBinding)
        val isProfile = parentBinding is LiveUserProfileBinding
        // Width and height here are MATCH_PARENT and WRAP_CONTENT. The start, end and bottom edges
        // tie to the parent, with an 8dp bottom margin.
        ConstraintLayout.LayoutParams(ConstraintLayout.LayoutParams.MATCH_PARENT, ConstraintLayout.LayoutParams.WRAP_CONTENT).apply {
            topToBottom = ViewIds5.nickname
            startToStart = ConstraintLayout.LayoutParams.PARENT_ID
            endToEnd = ConstraintLayout.LayoutParams.PARENT_ID
            bottomToBottom = ConstraintLayout.LayoutParams.PARENT_ID
            bottomMargin = dp(8)
            // Example: a LiveUserProfileBinding parent gives bias 0f, so the box sits at the
            // start, and a LiveUserCardBinding parent gives 1f, so it sits at the end.
            horizontalBias = if (isProfile) 0f else 1f
            constrainedWidth = true
            if (isProfile) {
                (parentBinding as LiveUserProfileBinding).layout.layoutParams = this
            } else if (parentBinding is LiveUserCardBinding) {
                parentBinding.frameEnd.layoutParams = this
            }
        }
    }

    override fun render(
        item: FamilyMysteryBoxMessage,
        position: Int,
        listener: ItemClickListener<FamilyMysteryBoxMessage>?
    ) {
        super.render(item, position, listener)
        binding.text = item.getShowingContent(itemView.context)
        // The icon comes from real, not from a gift field, and a null real or url becomes an empty
        // string.
        ImageLoader.loadImage(binding.giftIcon, item.real?.iconUrl() ?: "")
        binding.executePendingBindings()
    }
}
