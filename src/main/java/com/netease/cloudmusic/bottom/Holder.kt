/*
 * View holder that shows a TextDisplayModel's content, marks whether the row is last, and sends
 * clicks through a HolderClickListener that captures this row's position and item.
 */
package com.netease.cloudmusic.bottom

import com.netease.cloudmusic.commonui.databinding.ItemCommonList2Binding
import unnamed.ItemClickListener
import unnamed.TextDisplayModel

class Holder constructor(private val binding: ItemCommonList2Binding) : AbsHolder(binding.root) {

    override fun bindItem(
        position: Int,
        meta: TextDisplayModel,
        isLast: Boolean,
        listener: ItemClickListener<TextDisplayModel>?
    ) {
        binding.text.text = meta.content
        binding.lastItem = isLast
        itemView.setOnClickListener(HolderClickListener(listener, position, meta))
    }

}
