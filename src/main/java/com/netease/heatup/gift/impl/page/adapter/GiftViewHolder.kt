/*
 * Binds a gift pack item to its data-bound layout, showing selection through an ObservableBoolean
 * that the layout observes.
 */
package com.netease.heatup.gift.impl.page.adapter

import androidx.databinding.ObservableBoolean
import com.netease.appservice.language.Language
import com.netease.heatup.gift.impl.databinding.GiftItemBinding
import com.netease.play.gift.meta.Gift
import com.netease.play.gift.meta.PackItem
import unnamed.DrawableResources
import unnamed.ItemClickListener
import unnamed.isArabicEgypt

class GiftViewHolder(
        private val binding: GiftItemBinding
) : GiftBaseViewHolder(binding.root) {
    private val selected = ObservableBoolean(false)

    init {
        binding.selected = selected
    }

    override fun bind(position: Int, item: PackItem, isSelected: Boolean, onClick: ItemClickListener<PackItem>) {
        val gift = item.packable as Gift
        binding.packItem = item
        binding.gift = gift

        selected.set(isSelected)

        binding.root.setOnClickListener {
            // adapterPosition is read when the click happens, so it reflects any moves since bind.
            onClick.onItemClick(it, adapterPosition, item)
        }
        // For Arabic Egypt, the coin icon is placed at the end of the name text.
        if (Language.isArabicEgypt()) {
            binding.nameText.setCompoundDrawablesRelativeWithIntrinsicBounds(0, 0, DrawableResources.icon_coin_8, 0)
        }

        // Applies the bindings now instead of on the next frame, so a recycled row shows this item
        // at once.
        binding.executePendingBindings()
    }
}
