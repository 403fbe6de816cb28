/*
 * Sets the game's picture URL on the item's data binding and, on click, routes the game's jumpLink
 * through KRouter with the clicked view's context.
 */
package com.netease.cloudmusic.live.demo.minigame.index.ui

import androidx.recyclerview.widget.RecyclerView
import com.netease.appservice.router.KRouter
import com.netease.cloudmusic.live.demo.databinding.LayoutMiniGamePendantItemBinding
import com.netease.cloudmusic.live.demo.playcenter.GameCenterShowDto

/**
 * One game of the pendant banner: shows its picture, and a click opens its link.
 */
class MiniGamePendantViewHolder(
    private val binding: LayoutMiniGamePendantItemBinding
) : RecyclerView.ViewHolder(binding.root) {

    fun bind(item: GameCenterShowDto) {
        binding.setPictureUrl(item.pictureUrl)
        // Applies the picture now rather than on the next frame, so a recycled row does not
        // briefly show the previous game.
        binding.executePendingBindings()
        binding.root.setOnClickListener {
            // With an empty link, the click does nothing.
            if (item.jumpLink.isNotEmpty()) {
                KRouter.routeInternal(it.context, item.jumpLink)
            }
        }
    }
}
