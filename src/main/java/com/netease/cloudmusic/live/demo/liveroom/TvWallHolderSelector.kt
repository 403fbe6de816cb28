/*
 * Picks the view holder class for TvWallData items by their type field, for registration with the
 * live room list adapter.
 */
package com.netease.cloudmusic.live.demo.liveroom

import androidx.databinding.ViewDataBinding
import com.netease.cloudmusic.common.nova.autobind.TypeBindingViewHolder
import com.netease.cloudmusic.live.demo.liveroom.holder.TvNoticeHolder
import com.netease.cloudmusic.live.demo.liveroom.holder.TvWallHolder
import com.netease.cloudmusic.live.demo.liveroom.meta.TvWallData

object TvWallHolderSelector : (TvWallData) -> Class<out TypeBindingViewHolder<TvWallData, out ViewDataBinding>> {
    override fun invoke(item: TvWallData): Class<out TypeBindingViewHolder<TvWallData, out ViewDataBinding>> {
        // Only type 0 gets TvWallHolder; any other value, such as 1 or -1, falls to
        // TvNoticeHolder.
        return if (item.type == 0) TvWallHolder::class.java else TvNoticeHolder::class.java
    }
}
