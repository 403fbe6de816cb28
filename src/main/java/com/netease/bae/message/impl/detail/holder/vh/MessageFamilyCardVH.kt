/*
 * Binds a family-guide message to a FamilyCardBinding layout: name, tag and level, member count, a
 * fixed background image, the family icon, a gender-percentage pill and up to three member
 * avatars. A null attachment stops rendering right after the base class binds, leaving the views
 * as the previous item set them. Fixed images and the icon load through the IImage service from
 * ServiceLocator, while member avatars use BindingAdapters.setSrc with 18dp-sized URLs. The avatar
 * views are hidden and cleared on every full render before any are shown, because holders are
 * reused.
 */
package com.netease.bae.message.impl.detail.holder.vh

import android.view.View
import com.netease.appcommon.ui.BindingAdapters
import com.netease.bae.message.databinding.FamilyCardBinding
import com.netease.bae.message.impl.message.FamilyGuideMessage
import com.netease.cloudmusic.core.iimage.IImage
import com.netease.cloudmusic.utils.DimensionUtils
import com.netease.cloudmusic.utils.ImageUrlUtils
import unnamed.DrawableIds2
import unnamed.ItemClickListener
import unnamed.ServiceLocator
import unnamed.StringResources3

class MessageFamilyCardVH(
    val binding: FamilyCardBinding
) : MsgDetailBaseHolder<FamilyGuideMessage>(binding) {

    /**
     * This fixed image is loaded into fifthAvatar on every render, regardless of the card's data.
     */
    private val familyCardBackGroundUrl =
        "https://images.example/obj/family/card_background.png"

    override fun render(
        item: FamilyGuideMessage,
        position: Int,
        listener: ItemClickListener<FamilyGuideMessage>?
    ) {
        super.render(item, position, listener)
        // Returning here skips all card bindings, so fields from an earlier item stay visible.
        val card = item.attachment ?: return
        binding.levelView.text = card.name
        binding.familyTag.bind(card.tag, card.level)
        binding.actionButton.text = card.memberCount.toString()
        ServiceLocator.instance.getService(IImage::class.java)
            .loadImage(binding.fifthAvatar, familyCardBackGroundUrl)
        // If both percentages are set, male wins; with neither, the pill is hidden. Normal and
        // pressed states get the same colours, so pressing does not change the pill's look.
        if (card.malePercent != null) {
            binding.followButton.visibility = View.VISIBLE
            binding.followButton.text =
                binding.followButton.context.getString(StringResources3.family_item_percent,
                    card.malePercent.toString()
                )
            binding.followButton.setCompoundDrawablesWithIntrinsicBounds(DrawableIds2.family_item_tag_male,
                0,
                0,
                0
            )
            binding.followButton.setNormalTextColor(-0x6d3c13)
            binding.followButton.setPressTextColor(-0x6d3c13)
            binding.followButton.setNormalBackgroundColor(0x3392C3ED)
            binding.followButton.setPressBackgroundColor(0x3392C3ED)
        } else if (card.femalePercent != null) {
            binding.followButton.visibility = View.VISIBLE
            binding.followButton.text =
                binding.followButton.context.getString(StringResources3.family_item_percent,
                    card.femalePercent.toString()
                )
            binding.followButton.setCompoundDrawablesWithIntrinsicBounds(DrawableIds2.family_item_tag_female,
                0,
                0,
                0
            )
            binding.followButton.setNormalTextColor(-0x14696a)
            binding.followButton.setPressTextColor(-0x14696a)
            binding.followButton.setNormalBackgroundColor(0x33F39494)
            binding.followButton.setPressBackgroundColor(0x33F39494)
        } else {
            binding.followButton.visibility = View.GONE
        }
        ServiceLocator.instance.getService(IImage::class.java)
            .loadImage(binding.fourthAvatar, card.icon)
        val viewList = listOf(binding.firstAvatar, binding.secondAvatar, binding.thirdAvatar)
        // Each view is hidden and given a null image first, so slots beyond the filtered avatar
        // count show nothing from a previous item.
        if (card.avatarList != null) {
            for (index in 0 until 3) {
                viewList[index].visibility = View.GONE
                ServiceLocator.instance.getService(IImage::class.java)
                    .loadImage(viewList[index], null)
            }
            // Nulls and blank strings are dropped, then at most three are kept, so ["a", " ",
            // null, "b"] fills two views and the third stays hidden.
            card.avatarList?.asSequence()
                ?.filterNotNull()
                ?.filter(NotBlankPredicate::invoke)
                ?.take(3)
                ?.toList()?.forEachIndexed { index, cover ->
                    viewList[index].visibility = View.VISIBLE
                    BindingAdapters.setSrc(viewList[index], ImageUrlUtils.getSpecifiedSizeUrl(
                        cover,
                        DimensionUtils.dpToPx(18f),
                        DimensionUtils.dpToPx(18f)
                    ))
                }
        } else {
            // With no avatar list, all three views are hidden and cleared the same way.
            for (index in 0 until 3) {
                viewList[index].visibility = View.GONE
                ServiceLocator.instance.getService(IImage::class.java)
                    .loadImage(viewList[index], null)
            }
        }
    }
}
