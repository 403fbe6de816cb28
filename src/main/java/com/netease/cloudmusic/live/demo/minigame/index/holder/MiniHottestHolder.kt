/*
 * Sets up a horizontal RecyclerView once, in init, and on each render replaces the nested
 * adapter's room list with the item's hottest rooms. The nested adapter inflates one room cell per
 * room and binds its RoomItem to it.
 */
package com.netease.cloudmusic.live.demo.minigame.index.holder

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.netease.cloudmusic.common.nova.autobind.TypeBindingViewHolder
import com.netease.cloudmusic.live.demo.databinding.HottestLayoutBinding
import com.netease.cloudmusic.live.demo.databinding.HottestRoomItemBinding
import com.netease.cloudmusic.live.demo.liveroom.meta.RoomItem
import com.netease.cloudmusic.live.demo.minigame.meta.HottestGameItem
import unnamed.ItemClickListener
import unnamed.LayoutIds5

/**
 * The row of the hottest rooms, shown side by side in a horizontal list.
 */
class MiniHottestHolder(val binding: HottestLayoutBinding) :
    TypeBindingViewHolder<HottestGameItem, HottestLayoutBinding>(binding) {

    /**
     * One adapter per holder, reused across renders, so rebinding a recycled holder only swaps its
     * data.
     */
    private val adapter = HottestRoomAdapter()

    init {
        // Done in init rather than render, so the layout manager and adapter are attached only
        // once per holder.
        binding.hottest.layoutManager = LinearLayoutManager(binding.root.context, LinearLayoutManager.HORIZONTAL, false)
        binding.hottest.adapter = adapter
    }

    override fun render(data: HottestGameItem?, pos: Int, clickListener: ItemClickListener<HottestGameItem>?) {
        super.render(data, pos, clickListener)
        // A null item or a null hottest list clears the row.
        adapter.setRooms(data?.hottest.orEmpty())
    }

    private class HottestRoomHolder(val binding: HottestRoomItemBinding) : RecyclerView.ViewHolder(binding.root)

    private class HottestRoomAdapter : RecyclerView.Adapter<HottestRoomHolder>() {
        private val rooms = mutableListOf<RoomItem>()

        /**
         * Copies the rooms into its own list, so later adds or removes on the given list do not
         * reach the adapter; notifyDataSetChanged then redraws every cell, since no diff is
         * computed.
         */
        fun setRooms(list: List<RoomItem>) {
            rooms.clear()
            rooms.addAll(list)
            notifyDataSetChanged()
        }

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): HottestRoomHolder {
            // The view is not attached to parent here, because RecyclerView adds it itself.
            val binding = DataBindingUtil.inflate<HottestRoomItemBinding>(
                LayoutInflater.from(parent.context), LayoutIds5.layout_hottest_room_item, parent, false
            )
            return HottestRoomHolder(binding)
        }

        override fun onBindViewHolder(holder: HottestRoomHolder, position: Int) {
            // RecyclerView only asks for positions below getItemCount, so this index stays within
            // rooms.
            holder.binding.setRoomItem(rooms[position])
            holder.binding.executePendingBindings()
        }

        override fun getItemCount(): Int = rooms.size
    }
}
