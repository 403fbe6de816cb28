/*
 * Binds one SimpleUser to a row. Tapping anywhere on the row passes the item and its adapter
 * position to the listener.
 */
package com.netease.bae.user.page.heatupfb

import androidx.recyclerview.widget.RecyclerView
import com.netease.bae.user.databinding.LayoutFbSelectOldUserItemBinding
import unnamed.OnItemClickListener

class FBSelectOldUserViewHolder constructor(private val binding: LayoutFbSelectOldUserItemBinding,
                                            private val clicker: OnItemClickListener<SimpleUser>) : RecyclerView.ViewHolder(binding.root) {
    fun bind(item: SimpleUser, position: Int) {
        binding.user = item
        binding.root.setOnClickListener { clicker.onResult(item, position) }
    }

}
