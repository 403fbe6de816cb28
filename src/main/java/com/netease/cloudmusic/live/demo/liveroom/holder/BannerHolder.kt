/*
 * Shows a row of banners in a paging view whose automatic looping stays off from construction
 * until render receives a banner list. start and stop each set both the loop flag and the running
 * loop, so callers can pause and resume it.
 */
package com.netease.cloudmusic.live.demo.liveroom.holder

import com.netease.cloudmusic.common.nova.autobind.TypeBindingViewHolder
import com.netease.cloudmusic.live.demo.databinding.BannerBinding
import com.netease.cloudmusic.live.demo.liveroom.meta.BannerData
import unnamed.BannerAdapter
import unnamed.ItemClickListener

internal class BannerHolder(val binding: BannerBinding) : TypeBindingViewHolder<BannerData, BannerBinding>(binding) {

    /**
     * One adapter lives for the holder's lifetime; render replaces its banners instead of creating
     * a new adapter.
     */
    private val adapter = BannerAdapter()

    init {
        binding.root.setPadding(0, 0, 0, 0)
        binding.pager.setAdapter(adapter)
        binding.pager.autoLoop = false
        binding.pager.setIndicator(binding.indicator, false)
    }

    fun start() {
        binding.pager.autoLoop = true
        binding.pager.startAutoLoop()
    }

    fun stop() {
        binding.pager.autoLoop = false
        binding.pager.stopAutoLoop()
    }

    override fun render(data: BannerData?, position: Int, listener: ItemClickListener<BannerData>?) {
        super.render(data, position, listener)
        binding.pager.touchDisescaped = true
        binding.pager.considerItemCount = true
        binding.pager.requestSuperLevel = 4
        // Null data or a null list leaves the previous banners and loop state in place; otherwise
        // the new list is shown and looping begins.
        data?.bannerList?.let { bannerList ->
            adapter.setBanners(bannerList)
            start()
        }
    }
}
