/*
 * Opens a mini game from a URI: handleInternal maps gameSource to a SortOrderSpec, reads the game
 * id, modes and room number from query parameters, and asks the IMiniGameManager service to load
 * the game on the requesting FragmentActivity.
 */
package unnamed

import androidx.fragment.app.FragmentActivity
import com.netease.minigame.i.IMiniGameManager
import com.sankuai.waimai.router.core.UriHandler
import com.sankuai.waimai.router.core.UriRequest

class MiniGameUriHandler : UriHandler() {

    override fun shouldHandle(request: UriRequest): Boolean {
        return true
    }

    override fun handleInternal(request: UriRequest, callback: ProgressCallback) {
        // When invites are disabled nothing loads, but progress 200 is still reported.
        if (!isInviteDisabled()) {
            val gameId = request.uri.getQueryParameter("gameId")
            val gameSource = request.uri.getQueryParameter("gameSource")
            // Any source other than "joy" or "zego", or a missing gameId, returns at once without
            // reporting progress.
            val source = when (gameSource) {
                "joy" -> SortOrderSpec.Joy
                "zego" -> SortOrderSpec.Zego
                else -> return
            }
            val gameMode = request.uri.getQueryParameter("gameMode")
            if (gameId == null) return
            // A missing or non-numeric gameMode defaults to 2.
            val gameModeId = gameMode?.toIntOrNull() ?: 2
            val liveRoomNo = request.uri.getQueryParameter("liveRoomNo") ?: ""
            val context = request.context as? FragmentActivity

            if (context != null) {
                val sceneMode = request.uri.getQueryParameter("sceneMode")
                // Without a numeric sceneMode, "Slots" gets 3 and any other game -1.
                val sceneModeId = sceneMode?.toIntOrNull() ?: if (gameId == "Slots") {
                    3
                } else {
                    -1
                }
                val mgm = ServiceLocator.getService(IMiniGameManager::class.java)
                mgm?.loadGame(context, gameId, source, sceneModeId, gameModeId, liveRoomNo)
            }
        }
        callback.onProgress(200)
    }
}
