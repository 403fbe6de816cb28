/*
 * Shows a team image message as a child view: render sets the click listener and the message on
 * the binding and applies them at once. Unlike the text, audio and tip holders here, it does not
 * override addParent.
 */
package com.netease.bae.message.impl.team.plugins.chat.viewholder.sub

import android.view.View
import com.netease.appcommon.utils.getAdapterPositionOr
import com.netease.bae.message.databinding.TeamImageItemBinding
import com.netease.bae.message.impl.team.plugins.chat.viewholder.base.BaseTeamChildViewHolder
import team.message.TeamImageMessage
import unnamed.ItemClickListener

internal class TeamChildImageViewHolder(binding: TeamImageItemBinding) :
    BaseTeamChildViewHolder<TeamImageMessage, TeamImageItemBinding>(binding) {

    override fun render(
        item: TeamImageMessage,
        position: Int,
        listener: ItemClickListener<TeamImageMessage>?
    ) {
        super.render(item, position, listener)
        binding.setClickListener(View.OnClickListener {
            listener?.onItemClick(it, getAdapterPositionOr(position), item)
        })
        binding.setImageMessage(item)
        binding.executePendingBindings()
    }

}
