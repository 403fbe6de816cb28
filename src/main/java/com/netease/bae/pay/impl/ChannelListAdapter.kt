/*
 * Holds a list of payment channels and shows one row per channel, each inflated from the
 * order-confirm item binding and bound by position. setChannels replaces the list, and getItems
 * and getItemCount read that same list. A tapped row is logged with its 1-based position before
 * itemClick receives the channel and its 0-based index.
 */
package com.netease.bae.pay.impl

import android.view.LayoutInflater
import android.view.ViewGroup
import com.netease.bae.pay.impl.databinding.OrderConfirmPayItemNewBinding
import com.netease.bae.pay.impl.meta.Channel
import unnamed.ActionEvent
import unnamed.ItemListAdapter

class ChannelListAdapter(
    private val itemClick: (Channel, Int) -> Unit
) :
    ItemListAdapter<Channel, OrderConfirmVH>() {

    private val channels = mutableListOf<Channel>()

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): OrderConfirmVH {
        val newBinding = OrderConfirmPayItemNewBinding.inflate(
            LayoutInflater.from(parent.context),
            parent,
            false
        )
        return OrderConfirmVH(newBinding) { data, index, view ->
            ActionEvent.instance().doLog(view) {
                mspm = "26.P30.S000.M000.K70.4324"
                // The position is logged 1-based, so index 0 is sent as "1".
                putExtra("module_inner_position", (index + 1).toString())
                itemClick(data, index)
            }
        }
    }

    fun setChannels(list: List<Channel>?) {
        // A null list leaves the current channels unchanged, while an empty list clears them.
        list ?: return
        channels.clear()
        channels.addAll(list)
    }

    override fun getItems(): List<Channel> {
        return channels
    }

    override fun onBindViewHolder(holder: OrderConfirmVH, position: Int) {
        holder.bind(getContentItem(position), position)
    }

    override fun getItemCount(): Int {
        return channels.size
    }
}
