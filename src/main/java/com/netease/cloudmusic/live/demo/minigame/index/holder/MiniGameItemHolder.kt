package com.netease.cloudmusic.live.demo.minigame.index.holder

import com.netease.cloudmusic.common.nova.autobind.TypeBindingViewHolder
import com.netease.cloudmusic.live.demo.databinding.GameCenterBaseBinding
import com.netease.cloudmusic.live.demo.minigame.meta.NormalGameItem
import unnamed.ItemClickListener

/**
 * One game cell of the list; the binding loads the game's picture. Clicks are wired by the list
 * helper.
 */
class MiniGameItemHolder(val binding: GameCenterBaseBinding) :
    TypeBindingViewHolder<NormalGameItem, GameCenterBaseBinding>(binding) {

    override fun render(data: NormalGameItem?, pos: Int, clickListener: ItemClickListener<NormalGameItem>?) {
        super.render(data, pos, clickListener)
        binding.setShowDto(data?.game)
        binding.executePendingBindings()
    }
}
