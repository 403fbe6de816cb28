/*
 * Binds one row of the operate list: it shows the item's icon and description, and passes
 * debounced row clicks to the listener along with the row's position and item.
 */
package com.netease.bae.message.impl.userdetail.ui

import com.netease.bae.message.databinding.BizUserOperateItemBinding
import com.netease.bae.message.impl.userdetail.meta.UserOperateTeamMeta
import com.netease.cloudmusic.common.nova.autobind.TypeBindingViewHolder
import com.netease.cloudmusic.utils.setOnDebounceClickListener
import unnamed.ItemClickListener

class UserOperateHolder(
    val binding: BizUserOperateItemBinding
) :  TypeBindingViewHolder<UserOperateTeamMeta, BizUserOperateItemBinding>(binding) {

    override fun render(
        item: UserOperateTeamMeta,
        position: Int,
        listener: ItemClickListener<UserOperateTeamMeta>?
    ) {
        // The click handler is set again on every render, so a recycled row reports its current
        // position and item.
        binding.root.setOnDebounceClickListener {
            listener?.onItemClick(it, position, item)
        }
        binding.avatarImage.setActualImageResource(item.icon)
        binding.titleText.setText(item.desc)
    }
}
