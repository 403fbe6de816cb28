/*
 * Flipper view holder for the room layout. Each bind sets the meta and the binding's
 * clickListener, which forwards the clicked view together with the currently bound meta to the
 * callback.
 */
package com.netease.cloudmusic.live.demo.mic

import android.view.View
import com.netease.cloudmusic.live.demo.databinding.PartyCpFlipperBinding
import com.netease.cloudmusic.live.demo.mic.meta.MicPositionCpFlipperMeta

class CpRoomViewHolder(
    private val binding: PartyCpFlipperBinding,
    private val clicker: ((View, MicPositionCpFlipperMeta) -> Unit)
)
    : MicPositionCpFlipperViewHolder(binding.root) {

    override fun bind(meta: MicPositionCpFlipperMeta) {
        binding.flipperMeta = meta
        binding.clickListener = View.OnClickListener { clicker(it, meta) }
    }
}
