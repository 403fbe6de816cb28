/*
 * Chooses the view holder class for GameEntryData items in the live room list; LiveRoomHelper
 * registers it with the adapter.
 */
package com.netease.cloudmusic.live.demo.liveroom

import androidx.databinding.ViewDataBinding
import com.netease.cloudmusic.common.nova.autobind.TypeBindingViewHolder
import com.netease.cloudmusic.live.demo.liveroom.holder.LiveRoomGameEntryHolder
import com.netease.cloudmusic.live.demo.liveroom.meta.GameEntryData

object GameEntryHolderSelector : (GameEntryData) -> Class<out TypeBindingViewHolder<GameEntryData, out ViewDataBinding>> {
    /**
     * Item contents are ignored, so every game entry uses LiveRoomGameEntryHolder.
     */
    override fun invoke(it: GameEntryData): Class<out TypeBindingViewHolder<GameEntryData, out ViewDataBinding>> {
        return LiveRoomGameEntryHolder::class.java
    }
}
