/*
 * Flipper view holder for the gift layout. Each bind stores the meta on the binding and installs a
 * click handler that passes the clicked view and that same meta to the callback.
 */
package com.netease.cloudmusic.live.demo.mic

import android.view.View
import com.netease.cloudmusic.live.demo.databinding.MicCpFlipperGiftBinding
import com.netease.cloudmusic.live.demo.mic.meta.MicPositionCpFlipperMeta

class CpGiftViewHolder(
    private val binding: MicCpFlipperGiftBinding,
    private val clicker:((View, MicPositionCpFlipperMeta)->Unit)
) : MicPositionCpFlipperViewHolder(binding.root) {
    override fun bind(meta: MicPositionCpFlipperMeta) {
        binding.flipperMeta = meta
        binding.clickHandler = View.OnClickListener { clicker(it, meta) }
    }
}
