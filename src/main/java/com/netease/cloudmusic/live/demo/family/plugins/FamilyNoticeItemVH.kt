/*
 * Binds one FamilyNotifyItem into a notice row: caption, icon, and a click listener that hands the
 * clicked view and the item to clicker.
 */
package com.netease.cloudmusic.live.demo.family.plugins

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.netease.cloudmusic.live.demo.databinding.FamilyNoticeBinding
import com.netease.cloudmusic.live.demo.family.meta.FamilyNotifyItem

class FamilyNoticeItemVH(
    private val binding: FamilyNoticeBinding,
    private val clicker: ((View, FamilyNotifyItem) -> Unit),
) : RecyclerView.ViewHolder(binding.root) {

    fun bind(item: FamilyNotifyItem) {
        binding.setCaption(item.title)
        // The listener captures this item, so on a reused row a click reports the most recently
        // bound item.
        binding.setClickListener {
            clicker.invoke(it, item)
        }
        binding.icon.setImageResource(item.iconRes)
        binding.content.isSelected = true
    }
}
