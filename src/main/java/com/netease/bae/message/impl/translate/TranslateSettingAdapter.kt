/*
 * Shows translation-mode options as a single-choice list. setItems marks the option that matches
 * the stored mode. A tap moves the mark and reports the chosen name and code to the click
 * callback.
 */
package com.netease.bae.message.impl.translate

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.netease.bae.message.databinding.TranslateSettingItemBinding
import com.netease.bae.message.impl.translate.meta.TranslateMeta
import com.netease.bae.message.impl.translate.meta.Translate_All
import com.netease.bae.message.impl.translate.meta.Translate_Optional

class TranslateSettingAdapter(
    val click: (name: String, code: Int) -> Unit
) : RecyclerView.Adapter<TranslateSettingVH>() {
    private val items = mutableListOf<TranslateMeta>()

    fun setItems(list: List<TranslateMeta>, selectedValue: Int?) {
        var sv = selectedValue
        // Translate_All is mapped to the Optional row, so both enabled modes mark the same item.
        // For example, selectedValue 2 marks the item with code 1. If selectedValue is null, no
        // item is marked.
        if (sv == Translate_All) {
            sv = Translate_Optional
        }
        list.forEach { meta ->
            meta.selected = sv != null && meta.code == sv
        }
        items.clear()
        items.addAll(list)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): TranslateSettingVH {
        val binding = TranslateSettingItemBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        // The handler finds the previously marked row, unmarks it and marks the tapped row. It
        // refreshes both rows and then reports the choice. If the tapped row was already marked,
        // oldSelected equals pos, and the same row is simply refreshed twice.
        return TranslateSettingVH(binding) { _, pos ->
            val oldSelected = items.indexOfFirst { it.selected }
            val newSelected = items[pos]
            if (oldSelected != -1) items[oldSelected].selected = false
            newSelected.selected = true
            notifyItemChanged(pos)
            if (oldSelected != -1) {
                notifyItemChanged(oldSelected)
            }
            click(newSelected.name, newSelected.code)
        }
    }

    override fun getItemCount() = items.size

    override fun onBindViewHolder(holder: TranslateSettingVH, position: Int) {
        holder.bind(items[position], position)
    }
}
