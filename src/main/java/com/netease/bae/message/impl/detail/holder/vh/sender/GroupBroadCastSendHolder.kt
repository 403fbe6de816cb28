/*
 * Renders a group broadcast as a title-and-content text card inside a team chat message, placing
 * the card according to which kind of parent binding hosts it. addParent puts the card below the
 * nickname, after the avatar for a header parent or before it for an item parent. render fills the
 * texts from the attachment and forwards clicks.
 */
package com.netease.bae.message.impl.detail.holder.vh.sender

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.databinding.ViewDataBinding
import com.netease.appcommon.utils.getAdapterPositionOr
import com.netease.bae.message.databinding.TextCardLayoutBinding
import com.netease.bae.message.databinding.TeamMessageHeaderBinding
import com.netease.bae.message.databinding.TeamMessageItemBinding
import com.netease.bae.message.impl.attachment.GroupBroadCastMessage
import com.netease.bae.message.impl.team.plugins.chat.viewholder.base.BaseTeamChildViewHolder
import com.netease.cloudmusic.common.nova.autobind.TypeBindingViewHolder
import com.netease.cloudmusic.utils.dp
import unnamed.ItemClickListener
import unnamed.ViewIds3

class GroupBroadCastSendHolder(binding: TextCardLayoutBinding) : BaseTeamChildViewHolder<GroupBroadCastMessage, TextCardLayoutBinding>(binding) {

    /**
     * 更新父容器
     * */
    override fun addParent(parent: TypeBindingViewHolder<Any, ViewDataBinding>, parentBinding: ViewDataBinding) {
        super.addParent(parent, parentBinding)
        val isHeader = parentBinding is TeamMessageHeaderBinding
        // -2 is WRAP_CONTENT for both sizes, and the top sits 6dp below the nickname.
        val paramsHeader = ConstraintLayout.LayoutParams(-2, -2).apply {
            topToBottom = ViewIds3.nickname
            topMargin = 6.dp()
            if (isHeader) {
                startToEnd = ViewIds3.msg_detail_avatar
                setMarginStart(12.dp())
            } else {
                endToStart = ViewIds3.msg_detail_avatar
                setMarginEnd(12.dp())
            }
            constrainedWidth = true
        }
        // The cast is written out because isHeader is a plain boolean, so the compiler does not
        // smart-cast parentBinding. A parent that is neither type keeps its params unchanged.
        if (isHeader) {
            (parentBinding as TeamMessageHeaderBinding).container.layoutParams = paramsHeader
        } else if (parentBinding is TeamMessageItemBinding) {
            parentBinding.footerContainer.layoutParams = paramsHeader
        }
    }

    override fun render(item: GroupBroadCastMessage, position: Int, clickListener: ItemClickListener<GroupBroadCastMessage>?) {
        super.render(item, position, clickListener)
        // A null attachment sets both the title and the content to null.
        binding.setTitle(item.attachment?.name)
        binding.setContent(item.attachment?.title)
        binding.setClick {
            clickListener?.onItemClick(it, getAdapterPositionOr(position), item)
        }
        binding.executePendingBindings()
    }

}
