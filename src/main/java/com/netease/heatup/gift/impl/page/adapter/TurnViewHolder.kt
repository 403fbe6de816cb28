/*
 * Binds a turntable entry. packable is cast to TurnTable, which throws for any other type. The
 * selected flag is unused, and clicks report the current adapter position.
 */
package com.netease.heatup.gift.impl.page.adapter

import com.netease.heatup.gift.impl.databinding.TurnItemBinding
import com.netease.heatup.gift.impl.meta.TurnTable
import com.netease.play.gift.meta.PackItem
import unnamed.ItemClickListener

class TurnViewHolder(private val binding: TurnItemBinding) : GiftBaseViewHolder(binding.root) {

    override fun bind(position: Int, item: PackItem, selected: Boolean, onClick: ItemClickListener<PackItem>) {
        val table = item.packable as TurnTable
        binding.packItem = item
        binding.turnTable = table
        binding.root.setOnClickListener {
            onClick.onItemClick(it, adapterPosition, item)
        }
        // Applies the bindings at once, so the recycled row shows this table without a frame of
        // stale data.
        binding.executePendingBindings()
    }
}
