package com.netease.cloudmusic.live.demo.minigame.index.holder

import com.netease.cloudmusic.common.nova.autobind.TypeBindingViewHolder
import com.netease.cloudmusic.live.demo.databinding.LayoutMinigameRoomHolderBinding
import com.netease.cloudmusic.live.demo.minigame.meta.GameRoomItem

/**
 * The full-row entry to the game rooms; the item carries nothing to bind.
 */
class MiniGameRoomHolder(val binding: LayoutMinigameRoomHolderBinding) :
    TypeBindingViewHolder<GameRoomItem, LayoutMinigameRoomHolderBinding>(binding)
