/*
 * Header-style parent holder for received team messages. render binds the message, passes the
 * avatar URL as the title and wires a click listener that reports through the optional
 * ItemClickListener. A long press on the avatar sends a mention of the sender through
 * UserOperateTeamViewModel. The root view of each child is added to the header's container.
 */
package com.netease.bae.message.impl.team.plugins.chat.viewholder.parent

import android.view.View
import androidx.databinding.ViewDataBinding
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.ViewModelProvider
import com.netease.appcommon.utils.getAdapterPositionOr
import com.netease.bae.message.databinding.TeamMessageHeaderBinding
import com.netease.bae.message.impl.team.plugins.chat.viewholder.base.BaseTeamParentSingleChildHolder
import com.netease.bae.message.impl.userdetail.vm.UserOperateTeamViewModel
import com.netease.bae.user.i.meta.Profile
import com.netease.bae.user.i.meta.UserBase
import com.netease.cloudmusic.common.nova.autobind.TypeBindingViewHolder
import team.meta.TeamMessage
import unnamed.ItemClickListener

class TeamParentParentReceiverViewHolder(val binding: TeamMessageHeaderBinding) :
    BaseTeamParentSingleChildHolder<TeamMessage, TeamMessageHeaderBinding>(binding) {

    /**
     * lazy defers the activity-scoped lookup until the first long press, then reuses the same
     * instance.
     */
    private val userOperateTeamViewModel by lazy {
        ViewModelProvider(binding.root.context as FragmentActivity).get(
            UserOperateTeamViewModel::class.java
        )
    }

    override fun render(item: TeamMessage?, position: Int, clickListener: ItemClickListener<TeamMessage>?) {
        super.render(item, position, clickListener)
        binding.setMessage(item)
        binding.setTitle(item?.avatarUrl)
        // The listener captures the item rendered at this call. With a null clickListener, clicks
        // do nothing.
        binding.setClickListener(View.OnClickListener { v ->
            clickListener?.onItemClick(v, getAdapterPositionOr(position), item)
        })
        // A long press on the avatar asks the view model to mention the message's
        // sender.
        binding.avatar.setOnLongClickListener {
            userOperateTeamViewModel.sendAt(
                Profile(
                    UserBase(
                        userId = item?.userId!!,
                        nickname = item?.nickname
                    )
                )
            )
            // Returning true consumes the long press, so no click is dispatched after it.
            true
        }
        binding.executePendingBindings()
    }

    override fun addChildInner(
        child: TypeBindingViewHolder<Any, ViewDataBinding>,
        binding: ViewDataBinding
    ) {
        mBinding.container.addView(binding.root)
    }
}
