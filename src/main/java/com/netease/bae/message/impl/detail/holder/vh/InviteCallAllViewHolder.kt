/*
 * Shows an invite-call message inside the shared message container. The invite layout is inflated
 * once per holder and attached in init. Each render copies the title, the copywriting and the link
 * descriptions into the invite layout's text views. Clicks are forwarded to the item listener.
 * Both bindings are flushed at the end so the new values land immediately.
 */
package com.netease.bae.message.impl.detail.holder.vh

import android.view.LayoutInflater
import android.view.View
import com.netease.bae.message.databinding.MessageContainerBinding
import com.netease.bae.message.databinding.MessageDetailAllInviteBinding
import com.netease.bae.message.impl.message.InviteCallMessage
import unnamed.ItemClickListener

class InviteCallAllViewHolder(
    val binding: MessageContainerBinding
) : MsgDetailBaseHolder<InviteCallMessage>(binding) {

    /**
     * Inflated without a parent and attached to the container in init, so each holder carries
     * exactly one invite layout.
     */
    private var inviteBinding = MessageDetailAllInviteBinding.inflate(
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

        inviteBinding.actionTwo.text = item.inviteTitle
        inviteBinding.actionOne.text = item.inviteCopywriting
        val linkDescs = item.linkDescs
        // Both link texts are filled only when at least two descriptions exist, and cleared otherwise. Only the first two
        // are shown; any further ones are ignored.
        if ((linkDescs?.size ?: 0) >= 2) {
            inviteBinding.actionFour.text = linkDescs?.get(0) ?: ""
            inviteBinding.actionThree.text = linkDescs?.get(1) ?: ""
        } else {
            inviteBinding.actionFour.text = ""
            inviteBinding.actionThree.text = ""
        }
        inviteBinding.clickListener = View.OnClickListener {
            // Reads adapterPosition when the click happens, not the position captured at render,
            // so moved rows report their current slot.
            clickListener?.onItemClick(it, adapterPosition, item)
        }

        binding.executePendingBindings()
        inviteBinding.executePendingBindings()
    }
}
