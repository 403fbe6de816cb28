/*
 * Binds one share channel to a grid cell. It shows the channel's icon and label, and forwards taps
 * on the cell to the adapter's listener together with the bound position and the channel.
 */
package com.netease.cloudmusic.live.demo.share

import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView

import com.netease.cloudmusic.live.demo.databinding.RoomShareItemBinding

import unnamed.ItemClickListener
import unnamed.ShareItem

class ShareItemViewHolder(private val itemBinding: RoomShareItemBinding,
                          private val itemClickListener: ItemClickListener<ShareItem>
) : RecyclerView.ViewHolder(itemBinding.root) {

    fun bind(shareItem: ShareItem, pos: Int) {
        val context = itemBinding.root.context
        itemBinding.icon.setImageDrawable(ContextCompat.getDrawable(context, shareItem.iconRes))
        itemBinding.title.text = shareItem.getLabel(itemBinding.root.context)
        // The listener is replaced on each bind, so a recycled holder reports the position and
        // item it was most recently bound to.
        itemBinding.root.setOnClickListener {
            itemClickListener.onItemClick(it, pos, shareItem)
        }
    }
}
