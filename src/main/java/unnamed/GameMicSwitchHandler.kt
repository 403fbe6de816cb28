/*
 * Routes a URI to the party room's game mic, and only when the request comes from a PartyActivity.
 * If the PK view model says the PK should finish, it opens the mapped full-screen game-hall page.
 * Otherwise it turns the game mic on or off from the switchType query parameter. Only paths that
 * reach the end report 200 to the callback.
 */
package unnamed

import com.netease.appcommon.webview.WebUrlResolver
import com.netease.cloudmusic.live.demo.mic.pk.vm.PkInfoViewModel
import com.netease.cloudmusic.live.demo.room.PartyActivity
import com.netease.cloudmusic.live.demo.room.gamemic.RoomGameMicViewModel
import com.netease.cloudmusic.live.demo.utils.openWebUrlWithFullScreen
import com.sankuai.waimai.router.core.UriRequest
import com.sankuai.waimai.router.core.UriHandler

class GameMicSwitchHandler : UriHandler() {

    override fun handleInternal(request: UriRequest, callback: ProgressCallback) {
        val pkViewModel = PkInfoViewModel.create()

        val context = request.context

        if (context !is PartyActivity) {
            return
        }

        if (pkViewModel.shouldFinishPk()) {
            context.openWebUrlWithFullScreen(
                WebUrlResolver.resolveMappedUrl("st_gamehall_half")
            )
        } else {
            val switchType = request.uri.getQueryParameter("switchType") ?: return

            val gameMicViewModel = RoomGameMicViewModel.obtain()

            when (switchType) {
                "open" -> {
                    gameMicViewModel.updateMicEnabled(true)
                }
                "close" -> {
                    gameMicViewModel.updateMicEnabled(false)
                }
                else -> {
                    return
                }
            }
        }

        callback.onProgress(200)
    }

    /**
     * Accepts every request; the context and parameter checks happen in handleInternal.
     */
    override fun shouldHandle(request: UriRequest): Boolean {
        return true
    }
}
