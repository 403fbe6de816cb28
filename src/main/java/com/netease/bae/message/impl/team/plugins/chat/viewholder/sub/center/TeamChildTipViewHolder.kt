/*
 * Binds a team tip message to its row by handing the whole message to the binding, after reporting
 * the item to the load monitor under "group". Bindings are flushed at once, so recycled rows don't
 * show stale content.
 */
package com.netease.bae.message.impl.team.plugins.chat.viewholder.sub.center

import com.netease.bae.message.databinding.TeamTipBinding
import com.netease.bae.message.impl.MessageDetailLoadMonitor
import com.netease.cloudmusic.common.nova.autobind.TypeBindingViewHolder
import team.message.TeamTipMessage
import unnamed.ItemClickListener

internal class TeamChildTipViewHolder(val binding: TeamTipBinding) :
    TypeBindingViewHolder<TeamTipMessage, TeamTipBinding>(binding) {
    override fun render(
        item: TeamTipMessage,
        position: Int,
        listener: ItemClickListener<TeamTipMessage>?
    ) {
        super.render(item, position, listener)
        MessageDetailLoadMonitor.markItemLoaded("group")
        binding.setMessage(item)
        binding.executePendingBindings()
    }
}
