/*
 * Shows an invite-call message by adding a voice-invite layout to the shared container once per
 * holder. Each render hands the message to both bindings, wires clicks to the item listener with
 * the current adapter position, and flushes both bindings.
 */
package com.netease.bae.message.impl.detail.holder.vh

import android.view.LayoutInflater
import android.view.View
import com.netease.bae.message.databinding.MaleInviteVoiceBinding
import com.netease.bae.message.databinding.MessageContainerBinding
import com.netease.bae.message.impl.message.InviteCallMessage
import unnamed.ItemClickListener

class MaleInviteViewHolder(val binding: MessageContainerBinding) :
    MsgDetailBaseHolder<InviteCallMessage>(binding) {
    private val inviteVideoBinding = MaleInviteVoiceBinding.inflate(LayoutInflater.from(context))

    init {
        binding.container.addView(inviteVideoBinding.root)
    }

    override fun render(item: InviteCallMessage, position: Int, clickListener: ItemClickListener<InviteCallMessage>?) {
        super.render(item, position, clickListener)

        // Both bindings receive the same message; the invite binding uses its own variable name
        // for it.
        inviteVideoBinding.inviteMessage = item
        inviteVideoBinding.clickListener = View.OnClickListener {
            clickListener?.onItemClick(it, adapterPosition, item)
        }
        binding.message = item
        binding.executePendingBindings()
        inviteVideoBinding.executePendingBindings()
    }
}
