/*
 * Binds one VideoStickerResourceItem to a row's data-binding layout and forwards taps on the whole
 * row to the supplied callback, with that item.
 */
package com.netease.bae.message.impl.vchat.beauty.motionsticker

import androidx.recyclerview.widget.RecyclerView
import com.netease.bae.message.databinding.VideoStickerResourceBinding

/**
 * @property binding VideoStickerResourceBinding
 * @property itemClicker Function1<VideoStickerResourceItem, Unit>
 */
class VideoStickerViewHolder(
  private val binding: VideoStickerResourceBinding,
  private val itemClicker: (VideoStickerResourceItem) -> Unit
) : RecyclerView.ViewHolder(binding.root) {
  fun bind(item: VideoStickerResourceItem) {
    binding.setStickerResourceItem(item)
    // The listener is replaced on every bind, so a recycled row reports the item it now shows.
    binding.root.setOnClickListener {
      itemClicker.invoke(item)
    }
  }
}
