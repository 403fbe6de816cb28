/*
 * Parent holder for messages sent by the current user. Before binding, render overwrites the
 * item's userId, nickname and avatarUrl with the current Session values. It also sets identity
 * from the team detail live data when that data is present. The item object is changed in place,
 * so anything else holding it sees these values. The root view of each child goes into
 * footerContainer.
 */
package com.netease.bae.message.impl.team.plugins.chat.viewholder.parent

import android.view.View
import androidx.databinding.ViewDataBinding
import com.netease.appcommon.utils.getAdapterPositionOr
import com.netease.bae.message.databinding.TeamMessageItemBinding
import com.netease.bae.message.impl.team.plugins.chat.viewholder.base.BaseTeamParentSingleChildHolder
import com.netease.bae.user.i.Session
import com.netease.cloudmusic.common.nova.autobind.TypeBindingViewHolder
import team.meta.TeamMessage
import unnamed.ItemClickListener

class TeamParentParentSenderViewHolder(val binding: TeamMessageItemBinding) :
    BaseTeamParentSingleChildHolder<TeamMessage, TeamMessageItemBinding>(binding) {

    override fun render(item: TeamMessage?, position: Int, clickListener: ItemClickListener<TeamMessage>?) {
        super.render(item, position, clickListener)
        // This reads the current value once per render. While it is still null, the item's
        // identity is left as it was.
        val meta = vm.detailInfoLive.value
        item?.let{
            item.userId = Session.getUserId()
            // With no Session profile, the nickname and avatar fall back to empty strings.
            item.nickname = Session.getProfile()?.nickName ?: ""
            item.avatarUrl = Session.getProfile()?.avatarImgUrl ?: ""
            if (meta != null) {
                // a missing or zero role is shown as identity "100"
                item.identity = if(meta.userRole != null && meta.userRole != 0) meta.userRole.toString() else "100"
            }
        }
        binding.setTeamMessage(item)
        binding.setNickname(item?.avatarUrl)
        binding.setClickListener(View.OnClickListener { v ->
            clickListener?.onItemClick(v, getAdapterPositionOr(position), item)
        })
        binding.executePendingBindings()
    }

    override fun addChildInner(
        child: TypeBindingViewHolder<Any, ViewDataBinding>,
        binding: ViewDataBinding
    ) {
        // Unlike the other parent holders, this one places children in footerContainer.
        mBinding.footerContainer.addView(binding.root)
    }
}
