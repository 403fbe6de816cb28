/*
 * Selects the view holder class used to render RoomItem entries in the live room grid, registered
 * by LiveRoomHelper.
 */
package com.netease.cloudmusic.live.demo.liveroom

import androidx.databinding.ViewDataBinding
import com.netease.cloudmusic.common.nova.autobind.TypeBindingViewHolder
import com.netease.cloudmusic.live.demo.liveroom.holder.RoomHolder
import com.netease.cloudmusic.live.demo.liveroom.meta.RoomItem

object RoomItemHolderSelector : (RoomItem) -> Class<out TypeBindingViewHolder<RoomItem, out ViewDataBinding>> {
    /**
     * Each room item maps to RoomHolder regardless of its fields.
     */
    override fun invoke(item: RoomItem): Class<out TypeBindingViewHolder<RoomItem, out ViewDataBinding>> {
        return RoomHolder::class.java
    }
}
