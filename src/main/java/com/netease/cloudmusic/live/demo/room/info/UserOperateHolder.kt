/*
 * Binds a user-operation entry to an icon-and-text row and forwards debounced clicks, with the
 * position and item, to the optional listener.
 */
package com.netease.cloudmusic.live.demo.room.info

import com.netease.appcommon.ui.BindingAdapters
import com.netease.cloudmusic.common.nova.autobind.TypeBindingViewHolder
import com.netease.cloudmusic.live.demo.databinding.IconContentItemBinding
import com.netease.cloudmusic.utils.setOnDebounceClickListener
import unnamed.ItemClickListener
import unnamed.UserOperateMeta

class UserOperateHolder(val binding: IconContentItemBinding) :
    TypeBindingViewHolder<UserOperateMeta, IconContentItemBinding>(binding) {
    override fun render(item: UserOperateMeta, position: Int, clickListener: ItemClickListener<UserOperateMeta>?) {
        binding.root.setOnDebounceClickListener {
            clickListener?.onItemClick(it, position, item)
        }
        if (item.giftUrl != "") {
            binding.image.setImageURI(item.giftUrl)
        } else {
            BindingAdapters.setAnimSrc(binding.image, "res:///${item.icon}")
        }
        binding.text.setText(item.desc)
    }
}
