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
        binding.text.text = meta.content
        // meta.visible drives the selected flag and isChecked the checked flag, separately.
        binding.selected = meta.visible
        binding.checked = isChecked
        // meta.state is used as a drawable resource id. An unknown id makes getDrawable throw
        // Resources.NotFoundException.
        binding.selectedImage.setImageDrawable(binding.selectedImage.resources.getDrawable(meta.state))
        itemView.setOnClickListener(SelectedHolderClickListener(listener, position, meta))
    }

}
