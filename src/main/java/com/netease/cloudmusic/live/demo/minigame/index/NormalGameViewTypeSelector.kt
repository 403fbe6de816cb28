/*
 * Picks the holder for a NormalGameItem from its game's viewType: 1 gives MiniGameItemHolder, and
 * anything else, including a null game or viewType, gives MiniGameMoreHolder.
 */
package com.netease.cloudmusic.live.demo.minigame.index

import androidx.databinding.ViewDataBinding
import com.netease.cloudmusic.common.nova.autobind.TypeBindingViewHolder
import com.netease.cloudmusic.live.demo.minigame.index.holder.MiniGameItemHolder
import com.netease.cloudmusic.live.demo.minigame.index.holder.MiniGameMoreHolder
import com.netease.cloudmusic.live.demo.minigame.meta.NormalGameItem

internal object NormalGameViewTypeSelector :
    (NormalGameItem) -> Class<out TypeBindingViewHolder<NormalGameItem, out ViewDataBinding>> {
    override fun invoke(
        it: NormalGameItem
    ): Class<out TypeBindingViewHolder<NormalGameItem, out ViewDataBinding>> {
        // The choice also decides clicks: MiniGameListHelper attaches its routing listener only to
        // MiniGameItemHolder.
        return when (it.game?.viewType) {
            1 -> {
                MiniGameItemHolder::class.java
            }
            else -> {
                MiniGameMoreHolder::class.java
            }
        }
    }
}
