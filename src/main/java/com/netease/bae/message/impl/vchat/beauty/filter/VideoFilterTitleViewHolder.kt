/*
 * Binds one category tab to its layout and reports taps through the given callback, setting a
 * fresh listener on each bind so recycled rows pass their current item.
 */
package com.netease.bae.message.impl.vchat.beauty.filter

import androidx.recyclerview.widget.RecyclerView

import com.netease.bae.message.databinding.ItemVideoFilterTitleBinding

import unnamed.FilterItemMeta

//标题Tab
class VideoFilterTitleViewHolder(
    private val binding: ItemVideoFilterTitleBinding,
    private val itemClick: (item: FilterItemMeta) -> Unit
) : RecyclerView.ViewHolder(binding.root) {

    fun bind(item: FilterItemMeta) {
        binding.setFilterItem(item)
        binding.root.setOnClickListener {
            itemClick.invoke(item)
        }
    }
}
