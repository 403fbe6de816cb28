/*
 * Binds one sticker category to its row and passes row taps, with that category, to the given
 * callback.
 */
package com.netease.bae.message.impl.vchat.beauty.motionsticker

import androidx.recyclerview.widget.RecyclerView
import com.netease.bae.message.databinding.VideoStickerCategoryBinding

class VideoStickerCategoryViewHolder(
    private val binding: VideoStickerCategoryBinding, private val itemClick: (config: VideoStickerConfigMeta) -> Unit
) : RecyclerView.ViewHolder(binding.root) {

    fun bind(item: VideoStickerConfigMeta) {
        binding.setConfig(item)
        // Set again on each bind, so a recycled row reports its current item.
        binding.root.setOnClickListener { itemClick.invoke(item) }
    }
}
