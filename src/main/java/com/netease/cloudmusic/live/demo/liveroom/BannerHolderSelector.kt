/*
 * Tells the list adapter which view holder class renders a banner item; LiveRoomHelper registers
 * it for BannerData.
 */
package com.netease.cloudmusic.live.demo.liveroom

import androidx.databinding.ViewDataBinding
import com.netease.cloudmusic.common.nova.autobind.TypeBindingViewHolder
import com.netease.cloudmusic.live.demo.liveroom.holder.BannerHolder
import com.netease.cloudmusic.live.demo.liveroom.meta.BannerData

object BannerHolderSelector : (BannerData) -> Class<out TypeBindingViewHolder<BannerData, out ViewDataBinding>> {
    /**
     * Every BannerData, whatever its contents, gets the same BannerHolder class.
     */
    override fun invoke(it: BannerData): Class<out TypeBindingViewHolder<BannerData, out ViewDataBinding>> {
        return BannerHolder::class.java
    }
}
