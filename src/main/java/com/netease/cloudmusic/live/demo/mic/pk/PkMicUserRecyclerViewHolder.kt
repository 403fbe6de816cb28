/*
 * Binds one mic user cell in the PK mic list. A tap passes the adapter position and the item's
 * origin seat state to the list's ItemClickListener.
 */
package com.netease.cloudmusic.live.demo.mic.pk

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.netease.cloudmusic.live.demo.databinding.PartyMicItemBinding
import com.netease.cloudmusic.live.demo.mic.MicMeta
import com.netease.cloudmusic.live.demo.mic.pk.meta.PartyRecyclerGroundUIMeta
import unnamed.ItemClickListener
import unnamed.UserSeatState

class PkMicUserRecyclerViewHolder(private val binding: PartyMicItemBinding) :
    RecyclerView.ViewHolder(binding.root) {

    fun bind(
        item: PartyRecyclerGroundUIMeta, index: Int, clicker: ItemClickListener<UserSeatState<MicMeta>>
    ) {
        binding.groundInfo = item
        binding.clickListener = View.OnClickListener {
            // The index is captured when the cell is bound, so the click reports the position from
            // that bind.
            clicker.onItemClick(it, index, item.origin)
        }
    }

}
