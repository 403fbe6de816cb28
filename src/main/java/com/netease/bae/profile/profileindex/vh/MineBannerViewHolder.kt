/*
 * Shows the row's banner items in a looping pager: the pager, its indicator and page-selection
 * logging are wired once in init, render swaps in the items from the row meta, and start and stop
 * turn auto looping on and off. Clicks on a banner page and page selections each log a BI event
 * with the banner id, its link and the page position.
 */
package com.netease.bae.profile.profileindex.vh

import androidx.viewpager2.widget.ViewPager2
import com.netease.appcommon.databinding.MineBannerBinding
import com.netease.bae.profile.profileindex.meta.MineProfileUiMeta
import com.netease.cloudmusic.common.nova.autobind.TypeBindingViewHolder
import unnamed.ActivityLoopBannerAdapter
import unnamed.BILog
import unnamed.ItemClickListener
import unnamed.Logger3

class MineBannerViewHolder(
    val binding: MineBannerBinding
) : TypeBindingViewHolder<MineProfileUiMeta, MineBannerBinding>(binding) {

    /**
     * Declared before init, so it already exists when init hands it to the pager.
     */
    private val adapter = ActivityLoopBannerAdapter { item, position ->
        BILog.click().doLog {
            setMspm("26.P24.S000.M000.K108.7000")
            appendBIResource(resourceId = item.id, resourceType = "banner")
            appendBIResource(resourceId = item.jumpLink, resourceType = "url")
            putExtra("module_inner_position", position.toString())
        }
    }

    init {
        binding.loopVP.apply {
            setAdapter(this@MineBannerViewHolder.adapter)
            // Looping stays off until start is called.
            autoLoop = false
            setIndicator(binding.loopIndicator, false)
            pageChangeCallback = object : ViewPager2.OnPageChangeCallback() {
                override fun onPageSelected(position: Int) {
                    BILog.impress().doLog {
                        // getItem may return null for the position; the log block then sets no
                        // fields.
                        val item = this@MineBannerViewHolder.adapter.getItem(position)
                        if (item != null) {
                            setMspm("26.P24.S000.M000.K108.7006")
                            appendBIResource(resourceId = item.id, resourceType = "banner")
                            appendBIResource(resourceId = item.jumpLink, resourceType = "url")
                            putExtra("module_inner_position", position.toString())
                        }
                    }
                }
            }
        }
    }

    override fun render(
        meta: MineProfileUiMeta,
        position: Int,
        callback: ItemClickListener<MineProfileUiMeta>?
    ) {
        // With no banner meta or no item list the items already shown are kept.
        meta.mineBannerMeta?.item?.let {
            adapter.replaceItems(it)
            adapter.notifyDataSetChanged()
        }
    }

    fun start() {
        Logger3.e("MineBannerViewHolder", "start")
        binding.loopVP.apply {
            autoLoop = true
            startAutoLoop()
        }
    }

    fun stop() {
        Logger3.e("MineBannerViewHolder", "stop")
        binding.loopVP.apply {
            autoLoop = false
            stopAutoLoop()
        }
    }
}
