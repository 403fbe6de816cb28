/*
 * Binds a custom pack entry. It ignores the selected flag, and on click it reports the position
 * passed at bind time rather than the holder's current adapter position.
 */
package com.netease.heatup.gift.impl.page.adapter

import android.view.View
import com.netease.heatup.gift.impl.databinding.PackCustomItemBinding
import com.netease.play.gift.meta.Gift
import com.netease.play.gift.meta.PackItem
import unnamed.ItemClickListener

class PackCustomViewHolder(private val binding: PackCustomItemBinding) : GiftBaseViewHolder(binding.root) {
    override fun bind(position: Int, item: PackItem, selected: Boolean, onClick: ItemClickListener<PackItem>) {
        binding.gift = item.packable as Gift
        binding.clickListener = View.OnClickListener {
            onClick.onItemClick(it, position, item)
        }
    }
}
