/*
 * A typed view holder whose render hands a single string from the item to its binding.
 */
package com.netease.cloudmusic.live.demo.minigame.index.holder

import com.netease.cloudmusic.common.nova.autobind.TypeBindingViewHolder
import com.netease.cloudmusic.live.demo.databinding.GradientImageItemBinding
import com.netease.cloudmusic.live.demo.minigame.meta.NormalGameItem
import unnamed.ItemClickListener

/**
 * The "more games" cell: the binding shows the game's picture on the gradient card.
 */
class MiniGameMoreHolder(val binding: GradientImageItemBinding) :
    TypeBindingViewHolder<NormalGameItem, GradientImageItemBinding>(binding) {

    override fun render(data: NormalGameItem?, pos: Int, clickListener: ItemClickListener<NormalGameItem>?) {
        super.render(data, pos, clickListener)
        // The picture URL fills the binding's description variable; a null item or null game
        // passes null.
        binding.setDescription(data?.game?.pictureUrl)
        // Applies the binding at once, so a recycled cell shows the new picture now instead of on
        // the next frame.
        binding.executePendingBindings()
    }
}
