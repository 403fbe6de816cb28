/*
 * Binds one region row by showing its name and forwarding taps on the whole row, with the bound
 * item, to the supplied callback.
 */
package com.netease.appcommon.region

import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import unnamed.ViewIds

class RegionSelectViewHolder(
    itemView: View,
    private val itemClick: (SimpleRegionItem) -> Unit
): RecyclerView.ViewHolder(itemView) {

    fun bind(item: SimpleRegionItem) {
        itemView.findViewById<TextView>(ViewIds.name).text = item.name
        // The listener is replaced on every bind, so a recycled holder reports its current item.
        itemView.setOnClickListener {
            itemClick(item)
        }
    }
}
