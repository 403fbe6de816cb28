/*
 * Shows a team tip card as a child view. addParent builds new ConstraintLayout params below the
 * nickname and sets them on the parent's container or footer. Their horizontal sides are mirrored
 * between a header parent and any other parent. render then styles the card from its attachment: a
 * rounded background color, an animated icon, corner images flipped by direction, and the
 * description text. The click listener and executePendingBindings run even when there is no
 * attachment.
 */
package com.netease.bae.message.impl.team.plugins.chat.viewholder.sub

import android.view.View
import android.view.ViewGroup
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.databinding.ViewDataBinding
import com.netease.appcommon.ui.BindingAdapters
import com.netease.appcommon.utils.getAdapterPositionOr
import com.netease.bae.message.databinding.TeamCommonTipsBinding
import com.netease.bae.message.databinding.TeamMessageHeaderBinding
import com.netease.bae.message.databinding.TeamMessageItemBinding
import com.netease.bae.message.impl.attachment.TeamCommonTipMessage
import com.netease.bae.message.impl.team.plugins.chat.viewholder.base.BaseTeamChildViewHolder
import com.netease.cloudmusic.common.nova.autobind.TypeBindingViewHolder
import com.netease.cloudmusic.utils.dp
import unnamed.ItemClickListener
import unnamed.RtlUtils
import unnamed.ShapeDsl
import unnamed.ViewIds
import utils.loadAnimatedImage3

internal class TeamChildCommonTipsViewHolder(binding: TeamCommonTipsBinding) :
    BaseTeamChildViewHolder<TeamCommonTipMessage, TeamCommonTipsBinding>(binding) {
    override fun addParent(
        parent: TypeBindingViewHolder<Any, ViewDataBinding>,
        parentBinding: ViewDataBinding
    ) {
        // This holder calls super first and then replaces the parent's layout params; the text and
        // audio holders here do neither.
        super.addParent(parent, parentBinding)
        val isHeader = parentBinding is TeamMessageHeaderBinding
        val layoutParams = ConstraintLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        layoutParams.topToBottom = ViewIds.nickname
        layoutParams.topMargin = dp(6)
        // With a header parent, the card starts after the avatar, ends before anchorView and has a
        // 12dp start margin. Otherwise the constraints are swapped and a 12dp end margin is used
        // instead.
        if (isHeader) {
            layoutParams.startToEnd = ViewIds.msg_detail_avatar
            layoutParams.endToStart = ViewIds.anchorView
            layoutParams.marginStart = dp(12)
        } else {
            layoutParams.endToStart = ViewIds.msg_detail_avatar
            layoutParams.startToEnd = ViewIds.anchorView
            layoutParams.marginEnd = dp(12)
        }
        layoutParams.constrainedWidth = true
        // Any parent binding that is neither a header nor a TeamMessageItemBinding gets the params
        // built but never applied.
        if (isHeader) {
            (parentBinding as TeamMessageHeaderBinding).container.layoutParams = layoutParams
        } else if (parentBinding is TeamMessageItemBinding) {
            parentBinding.footerContainer.layoutParams = layoutParams
        }
    }

    override fun render(
        item: TeamCommonTipMessage,
        position: Int,
        listener: ItemClickListener<TeamCommonTipMessage>?
    ) {
        super.render(item, position, listener)
        // When the attachment is null, no background, icon, corner image or text is set, so values
        // from an earlier bind stay.
        item.attachment?.run {
            // The background drawable is rebuilt on each bind from getRealColor with a 10f corner
            // radius.
            binding.container.background = ShapeDsl.solidColor(getRealColor())
                .withCorner(ShapeDsl.cornerRadius(10.0f))
                .build()
            BindingAdapters.setAnimSrcWithSize(binding.icon, iconUrl, 621, 510)
            // Received messages pass RtlUtils.isRtl() as the flag and sent ones pass its negation.
            // So the two directions always get opposite flag values, whichever layout direction is
            // active.
            if (item.isReceivedMsg) {
                binding.cornerBg.loadAnimatedImage3(cornerIconBg, RtlUtils.isRtl())
                binding.cornerIcon.loadAnimatedImage3(cornerIcon, RtlUtils.isRtl())
            } else {
                binding.cornerBg.loadAnimatedImage3(cornerIconBg, !RtlUtils.isRtl())
                binding.cornerIcon.loadAnimatedImage3(cornerIcon, !RtlUtils.isRtl())
            }
            binding.decsText.text = item.attachment?.decsText
        }

        binding.clickListener = View.OnClickListener {
            listener?.onItemClick(it, getAdapterPositionOr(position), item)
        }
        binding.executePendingBindings()
    }

}
