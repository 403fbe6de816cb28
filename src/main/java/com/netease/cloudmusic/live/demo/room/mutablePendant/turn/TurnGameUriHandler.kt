/*
 * Handles the relative path "mp_lottery". It shows a game-closed toast when the shown UI state is
 * 6. Otherwise it loads the current room's game and completes the route only if its status is not
 * 0. Any other URI completes at once.
 */
package com.netease.cloudmusic.live.demo.room.mutablePendant.turn

import androidx.lifecycle.ViewModelProvider
import com.netease.cloudmusic.core.framework.observeForeverDefault
import com.netease.cloudmusic.live.demo.room.detail.RoomDetailViewModel
import com.netease.cloudmusic.live.demo.room.mutablePendant.MutablePendantViewModel
import com.netease.cloudmusic.livemini.vm.ViewModelStoreHolder
import com.netease.cloudmusic.utils.ToastHelper
import com.sankuai.waimai.router.core.UriRequest
import unnamed.ProgressCallback
import unnamed.StringResourceIds5
import unnamed.UriRouteHandler

class TurnGameUriHandler : UriRouteHandler {
    override fun handle(request: UriRequest, callback: ProgressCallback) {
        val uri = request.uri
        // Absolute URIs and other paths are not acted on here, and the callback completes straight
        // away.
        if (uri.isAbsolute || uri.path != "mp_lottery") {
            callback.onComplete()
        } else {
            val vm = ViewModelProvider(ViewModelStoreHolder(0)).get(MutablePendantViewModel::class.java)
            val turnGameUiMetaLiveData = vm.turnGameUiMetaLiveData
            // uiState 6 is the state the controller sets for status 0, the closed game.
            if (turnGameUiMetaLiveData.value?.uiState == 6) {
                ToastHelper.showToast(StringResourceIds5.chatRoom_gameClose)
            } else {
                val roomDetailViewModel = ViewModelProvider(ViewModelStoreHolder(0)).get(RoomDetailViewModel::class.java)
                // Keyed by the current room number. When a loaded game has status 0, only the
                // toast shows and the callback is not completed.
                val turnGameData = vm.turnGameSource.load(roomDetailViewModel.currentLiveRoomNo.toString())
                turnGameData.observeForeverDefault(true, false) { _, turnGame ->
                    if (turnGame.status == 0) {
                        ToastHelper.showToast(StringResourceIds5.chatRoom_gameClose)
                    } else {
                        callback.onComplete()
                    }
                }
            }
        }
    }
}
