/*
 * Binds a team system tip message into a list row as its template span, after reporting the item
 * to the load monitor under "group". Bindings run at once, so a recycled row does not briefly show
 * the previous item.
 */
package com.netease.bae.message.impl.team.plugins.chat.viewholder.sub.center

import com.netease.bae.message.databinding.SpannableLabelBinding
import com.netease.bae.message.impl.MessageDetailLoadMonitor
import com.netease.cloudmusic.common.nova.autobind.TypeBindingViewHolder
import team.message.TeamSysTipMessage
import unnamed.ItemClickListener

internal class TeamChildTemplateTextViewHolder(val binding: SpannableLabelBinding) :
    TypeBindingViewHolder<TeamSysTipMessage, SpannableLabelBinding>(binding) {
    override fun render(
        item: TeamSysTipMessage,
        position: Int,
        listener: ItemClickListener<TeamSysTipMessage>?
    ) {
        super.render(item, position, listener)
        MessageDetailLoadMonitor.markItemLoaded("group")
        binding.setContent(item.templateSpan)
        binding.executePendingBindings()
    }
}
