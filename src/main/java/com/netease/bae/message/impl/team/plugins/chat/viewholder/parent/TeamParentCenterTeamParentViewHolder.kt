/*
 * Parent holder for a TeamMessage in the TeamMessageBinding layout. render binds the message and
 * flushes the bindings at once. The root view of each child is appended to the container in the
 * order it was added.
 */
package com.netease.bae.message.impl.team.plugins.chat.viewholder.parent

import androidx.databinding.ViewDataBinding
import com.netease.bae.message.databinding.TeamMessageBinding
import com.netease.bae.message.impl.team.plugins.chat.viewholder.base.BaseTeamParentSingleChildHolder
import com.netease.cloudmusic.common.nova.autobind.TypeBindingViewHolder
import team.meta.TeamMessage
import unnamed.ItemClickListener

class TeamParentCenterTeamParentViewHolder(val binding: TeamMessageBinding) :
    BaseTeamParentSingleChildHolder<TeamMessage, TeamMessageBinding>(binding) {

    override fun render(message: TeamMessage?, i: Int, clickListener: ItemClickListener<TeamMessage>?) {
        super.render(message, i, clickListener)
        binding.setMessage(message)
        binding.executePendingBindings()
    }

    override fun addChildInner(
        child: TypeBindingViewHolder<Any, ViewDataBinding>,
        binding: ViewDataBinding
    ) {
        // The binding here is the child's parameter, which shadows this holder's own binding
        // property.
        mBinding.container.addView(binding.root)
    }
}
