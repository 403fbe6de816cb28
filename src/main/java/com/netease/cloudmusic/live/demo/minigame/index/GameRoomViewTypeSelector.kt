/*
 * Tells the game list adapter which holder class renders a GameRoomItem; every such item, whatever
 * its content, gets MiniGameRoomHolder, so the argument is never read.
 */
package com.netease.cloudmusic.live.demo.minigame.index

import androidx.databinding.ViewDataBinding
import com.netease.cloudmusic.common.nova.autobind.TypeBindingViewHolder
import com.netease.cloudmusic.live.demo.minigame.index.holder.MiniGameRoomHolder
import com.netease.cloudmusic.live.demo.minigame.meta.GameRoomItem

internal object GameRoomViewTypeSelector :
    (GameRoomItem) -> Class<out TypeBindingViewHolder<GameRoomItem, out ViewDataBinding>> {
    override fun invoke(
        it: GameRoomItem
    ): Class<out TypeBindingViewHolder<GameRoomItem, out ViewDataBinding>> {
        return MiniGameRoomHolder::class.java
    }
}
