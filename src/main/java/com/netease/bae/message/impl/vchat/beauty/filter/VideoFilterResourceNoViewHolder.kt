/*
 * Binds the no-filter row of the preview list and reports taps to the given callback.
 */
package com.netease.bae.message.impl.vchat.beauty.filter

import com.netease.bae.message.databinding.VideoFilterNoItemBinding

//无滤镜
class VideoFilterResourceNoViewHolder(
    private val binding: VideoFilterNoItemBinding,
    private val itemClicker: (item: IVideoFilterViewMeta) -> Unit
) : BaseVideoFilterResourceVH(binding.root) {
    override fun bind(item: IVideoFilterViewMeta) {
        if (item is VideoFilterNoMeta) {
            binding.setResourceMeta(item)
        }
        // Set for any item type and replaced on every rebind, so recycled rows report their
        // current item.
        binding.root.setOnClickListener {
            itemClicker.invoke(item)
        }
    }
}
