/*
 * Tells the game list adapter which holder class renders a HottestGameItem; every such item,
 * whatever its content, gets MiniHottestHolder, so the argument is never read.
 */
package com.netease.cloudmusic.live.demo.minigame.index

import androidx.databinding.ViewDataBinding
import com.netease.cloudmusic.common.nova.autobind.TypeBindingViewHolder
import com.netease.cloudmusic.live.demo.minigame.index.holder.MiniHottestHolder
import com.netease.cloudmusic.live.demo.minigame.meta.HottestGameItem

internal object HottestViewTypeSelector :
    (HottestGameItem) -> Class<out TypeBindingViewHolder<HottestGameItem, out ViewDataBinding>> {
    override fun invoke(
        it: HottestGameItem
    ): Class<out TypeBindingViewHolder<HottestGameItem, out ViewDataBinding>> {
        return MiniHottestHolder::class.java
    }
}
