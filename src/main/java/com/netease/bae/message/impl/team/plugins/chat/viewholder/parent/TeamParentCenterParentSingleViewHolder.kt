/*
 * Parent holder for a SingleMessage text frame. render sets the layout's message variable and
 * flushes the bindings at once. The root view of each child is appended to the container in the
 * order it was added.
 */
package com.netease.bae.message.impl.team.plugins.chat.viewholder.parent

import androidx.databinding.ViewDataBinding
import com.netease.bae.message.databinding.MessageTextFrameBinding
import com.netease.bae.message.impl.message.SingleMessage
import com.netease.bae.message.impl.team.plugins.chat.viewholder.base.BaseTeamParentSingleChildHolder
import com.netease.cloudmusic.common.nova.autobind.TypeBindingViewHolder
import unnamed.ItemClickListener

class TeamParentCenterParentSingleViewHolder(val binding: MessageTextFrameBinding) :
    BaseTeamParentSingleChildHolder<SingleMessage, MessageTextFrameBinding>(binding) {

    override fun render(message: SingleMessage?, i: Int, clickListener: ItemClickListener<SingleMessage>?) {
        super.render(message, i, clickListener)
        binding.message = message
        binding.executePendingBindings()
    }

    override fun addChildInner(
        child: TypeBindingViewHolder<Any, ViewDataBinding>,
        binding: ViewDataBinding
    ) {
        // The parameter named binding shadows the property, so binding.root here is the child's
        // view, not this holder's.
        mBinding.container.addView(binding.root)
    }
}
