/*
 * Binds the cell that shows the online count in the PK mic list. Tapping it opens OnlineDialog.
 * The index and item click listener are accepted but not used, so clicks never reach the list's
 * ItemClickListener.
 */
package com.netease.cloudmusic.live.demo.mic.pk

import android.view.View
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import com.netease.cloudmusic.live.demo.databinding.PartyMicOnlineNumBinding
import com.netease.cloudmusic.live.demo.mic.MicMeta
import com.netease.cloudmusic.live.demo.mic.pk.meta.PartyRecyclerGroundUIMeta
import com.netease.cloudmusic.live.demo.room.onlineList.OnlineDialog
import unnamed.ItemClickListener
import unnamed.UserSeatState

class PkMicOnlineNumRecyclerViewHolder(private val binding: PartyMicOnlineNumBinding) :
    RecyclerView.ViewHolder(binding.root) {

    fun bind(
        item: PartyRecyclerGroundUIMeta, index: Int, clicker: ItemClickListener<UserSeatState<MicMeta>>
    ) {
        binding.groundInfo = item
        binding.clickListener = View.OnClickListener {
            // The dialog opens only when the view's context is a FragmentActivity. With any other
            // context the tap does nothing.
            val activity = it.context as? FragmentActivity
            if (activity != null) {
                OnlineDialog.show(activity)
            }
        }
    }

}
