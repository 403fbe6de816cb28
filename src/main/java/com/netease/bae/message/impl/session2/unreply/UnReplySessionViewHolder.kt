package com.netease.bae.message.impl.session2.unreply

import com.netease.bae.message.databinding.UnReplySessionItemBinding
import com.netease.bae.message.impl.session.item.ISessionViewHolder
import com.netease.bae.message.impl.session.meta.getResString
import unnamed.DrawableIds2
import unnamed.ItemClickListener
import unnamed.StringResources3

class UnReplySessionViewHolder(
    val binding: UnReplySessionItemBinding
) : ISessionViewHolder<UnReplySession>(binding) {

    override fun render(item: UnReplySession?, position: Int, listener: ItemClickListener<UnReplySession>?) {
        super.render(item, position, listener)
        binding.setSession(item)
        // The format argument is the fixed string "3", not a value taken from the item.
        binding.setSessionTitle(String.format(getResString(StringResources3.message_noReplyExternal), "3"))
        binding.setSessionSubtitle("res:///" + DrawableIds2.icon_unreply_similar)
    }

}
