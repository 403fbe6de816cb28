/*
 * Binds one TranslateMeta row to its item layout and forwards a tap to the adapter's callback,
 * passing the item and the position it was bound with.
 */
package com.netease.bae.message.impl.translate

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.netease.bae.message.databinding.TranslateSettingItemBinding
import com.netease.bae.message.impl.translate.meta.TranslateMeta

class TranslateSettingVH constructor(
    private val binding: TranslateSettingItemBinding,
    private val itemClick: (TranslateMeta, position: Int) -> Unit
) : RecyclerView.ViewHolder(binding.root) {

    fun bind(item: TranslateMeta, position: Int) {
        binding.setTranslateMeta(item)
        binding.setClickListener(View.OnClickListener {
            itemClick(item, position)
        })
    }
}
