/*
 * View holder for a selectable row. It sets the title from content, selected from visible, and
 * checked from the third argument. The icon is loaded using state as a drawable resource id, and a
 * SelectedHolderClickListener handles clicks with the bound position.
 */
package com.netease.cloudmusic.bottom

import com.netease.cloudmusic.commonui.databinding.ItemCommonSelectedListBinding
import unnamed.ItemClickListener
import unnamed.TextDisplayModel

class SelectedHolder constructor(private val binding: ItemCommonSelectedListBinding) : AbsHolder(binding.root) {

    override fun bindItem(
        position: Int,
        meta: TextDisplayModel,
        isChecked: Boolean,
        listener: ItemClickListener<TextDisplayModel>?
    ) {
        binding.title.text = meta.content
        binding.setSelected(meta.visible)
        binding.setChecked(isChecked)
        binding.icon.setImageDrawable(binding.icon.resources.getDrawable(meta.state))
        itemView.setOnClickListener(SelectedHolderClickListener(listener, position, meta))
    }

}
