/*
 * Shows an invite-call message by attaching a voice-invite layout to the shared container once,
 * then binding the whole message to both bindings on each render. Clicks on the invite layout go
 * to the item listener with the holder's current adapter position.
 */
package com.netease.bae.message.impl.detail.holder.vh

import android.view.LayoutInflater
import android.view.View
import com.netease.bae.message.databinding.MessageContainerBinding
import com.netease.bae.message.databinding.VoiceInviteBinding
import com.netease.bae.message.impl.message.InviteCallMessage
import unnamed.ItemClickListener

class InviteCallViewHolder(
    val binding: MessageContainerBinding
) : MsgDetailBaseHolder<InviteCallMessage>(binding) {

    private var inviteBinding = VoiceInviteBinding.inflate(
        LayoutInflater.from(context)
    )

    init {
        binding.container.addView(inviteBinding.root)
    }

    override fun render(
        item: InviteCallMessage, position: Int,
        clickListener: ItemClickListener<InviteCallMessage>?
    ) {
        super.render(item, position, clickListener)

        // The container binding and the invite binding each get the message, and both are flushed
        // below so their views update together.
        binding.message = item
        inviteBinding.message = item
        inviteBinding.clickListener = View.OnClickListener {
            clickListener?.onItemClick(it, adapterPosition, item)
        }
        binding.executePendingBindings()
        inviteBinding.executePendingBindings()
    }
}
