/*
 * Binds a GameLobbyUiMeta to the game lobby pendant view and makes the whole pendant a debounced
 * button. A click reports the game-mode action with the current room number, then routes to the
 * internal gamelobby/switch path with switchType=open.
 */
package com.netease.cloudmusic.live.demo.room.mutablePendant.gamelobby

import com.netease.appservice.router.KRouter
import com.netease.cloudmusic.common.nova.autobind.TypeBindingViewHolder
import com.netease.cloudmusic.live.demo.databinding.GameLobbyPluginBinding
import com.netease.cloudmusic.live.demo.room.detail.RoomDetailViewModel
import com.netease.cloudmusic.live.demo.room.gamemic.GameLobbyLogger
import com.netease.cloudmusic.utils.setOnDebounceClickListener
import unnamed.ItemClickListener
import unnamed.RouteParamUtils

class GameLobbyViewHolder(
    val binding: GameLobbyPluginBinding
) : TypeBindingViewHolder<GameLobbyUiMeta, GameLobbyPluginBinding>(binding) {

    /**
     * Fetched eagerly when the holder is built, unlike the lazy lookup in the coin holder.
     */
    private val roomVm = RoomDetailViewModel.instance()

    override fun render(data: GameLobbyUiMeta?, position: Int, listener: ItemClickListener<GameLobbyUiMeta>?) {
        super.render(data, position, listener)
        if (data == null) return
        binding.setUiMeta(data)

        // The listener is set again on every render. The room number is read at click time, not at
        // bind time.
        binding.root.setOnDebounceClickListener {
            GameLobbyLogger.reportGameModeOn(roomVm.currentLiveRoomNo.toString())

            KRouter.routeInternal(it.context, RouteParamUtils.buildPathUri(listOf("gamelobby/switch"))
                .buildUpon()
                .appendQueryParameter("switchType", "open")
                .build()
                .toString())
        }
    }

}
