/*
 * Binds one ProfileLanguage row through data binding. Clicks forward the item and the position
 * given at bind time to itemClick.
 */
package com.netease.bae.user.page.fragment

import androidx.recyclerview.widget.RecyclerView
import com.netease.bae.user.databinding.LayoutItemProfileLanguageBinding
import com.netease.bae.user.meta.ProfileLanguage

class ProfileLanguageVH(
    private val binding: LayoutItemProfileLanguageBinding,
    private val itemClick: (ProfileLanguage, Int) -> Unit
) : RecyclerView.ViewHolder(binding.root) {
    fun bind(item: ProfileLanguage, position: Int) {
        binding.setLanguage(item)
        binding.setClickListener {
            itemClick(item, position)
        }
    }
}
