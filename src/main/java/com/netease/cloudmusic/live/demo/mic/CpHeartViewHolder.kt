/*
 * Flipper view holder for the heart layout. Each bind sets the meta on the binding and installs a
 * click handler that forwards the clicked view together with the bound meta to the callback.
 */
package com.netease.cloudmusic.live.demo.mic

import android.view.View
import com.netease.cloudmusic.live.demo.databinding.MicCpFlipperHeartBinding
import com.netease.cloudmusic.live.demo.mic.meta.MicPositionCpFlipperMeta

class CpHeartViewHolder(
    private val binding: MicCpFlipperHeartBinding,
    private val clicker:((View, MicPositionCpFlipperMeta)->Unit)

) : MicPositionCpFlipperViewHolder(binding.root) {
    override fun bind(meta: MicPositionCpFlipperMeta) {
        binding.flipperMeta = meta
        binding.clickHandler = View.OnClickListener { clicker(it, meta) }
    }
}
