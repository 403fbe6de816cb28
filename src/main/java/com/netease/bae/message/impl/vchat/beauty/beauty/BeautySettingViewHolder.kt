/*
 * Draws one beauty option row by putting the item into the layout binding and showing its title
 * text. It chooses the selected or plain icon from the item's itemSelected flag. A click reports
 * the row's position and item back through the given lambda.
 */
package com.netease.bae.message.impl.vchat.beauty.beauty

import androidx.recyclerview.widget.RecyclerView
import com.netease.appcommon.ui.BindingAdapters
import com.netease.bae.message.databinding.VchatBeautySettingItemBinding
import unnamed.BeautySettingItem
import com.netease.cloudmusic.utils.getDrawableCompat

class BeautySettingViewHolder(private val binding: VchatBeautySettingItemBinding) : RecyclerView.ViewHolder(binding.root) {

    fun bind(position: Int, item: BeautySettingItem, clicker: (Int, BeautySettingItem) -> Unit) {
        binding.setBeautySetting(item)
        itemView.setOnClickListener {
            clicker(position, item)
        }
        // The icon is chosen again on every bind because itemSelected is changed in place when
        // another row is picked.
        val iconId = if (item.itemSelected) {
            item.selectedIcon
        } else {
            item.icon
        }
        BindingAdapters.setImageSelector(binding.iconImage, itemView.context.getDrawableCompat(iconId))
        binding.labelText.text = itemView.context.getString(item.title)
    }
}
