/*
 * Wraps one list item's ItemLiveContainerBinding and, on bind, assigns the RoomItem to the
 * binding's roomItem variable for the layout to render.
 */
package com.netease.cloudmusic.live.demo.room.container

import androidx.recyclerview.widget.RecyclerView
import com.netease.cloudmusic.live.demo.databinding.ItemLiveContainerBinding
import com.netease.cloudmusic.live.demo.room.container.meta.RoomItem

internal class LiveContainerViewHolder(
    private val binding: ItemLiveContainerBinding
) : RecyclerView.ViewHolder(binding.root) {
    fun bind(data: RoomItem) {
        binding.roomItem = data
    }
}
