/*
 * Routes every URI request to the mini game list screen. It reads showReward and openMiniGame from
 * the query and forwards both as intent extras.
 */
package unnamed

import android.content.Intent

import androidx.fragment.app.FragmentActivity

import com.netease.cloudmusic.live.demo.minigame.index.MiniGameListActivity
import com.netease.cloudmusic.live.demo.minigame.index.MiniGameListMainProcessActivity
import com.sankuai.waimai.router.core.UriHandler
import com.sankuai.waimai.router.core.UriRequest

class MiniGameRouteHandler : UriHandler() {
    override fun shouldHandle(request: UriRequest): Boolean {
        return true
    }

    override fun handleInternal(request: UriRequest, callback: ProgressCallback) {
        // toBoolean is true only for the text true in any case. A missing parameter or any thrown
        // error gives false.
        val showReward = try {
            request.uri.getQueryParameter("showReward").toBoolean()
        } catch (e: Throwable) {
            false
        }
        // This is null when the parameter is absent, and it is passed on as is.
        val miniGameId = request.uri.getQueryParameter("openMiniGame")
        // A context that is not a FragmentActivity starts nothing.
        val context = request.context
        (context as? FragmentActivity)?.also { activity ->
            activity.startActivity(
                Intent(
                    activity, if (ProcessUtil.isMainProcess) {
                        // Used in the main process, while other processes start the MainProcess
                        // variant.
                        MiniGameListActivity::class.java
                    } else {
                        MiniGameListMainProcessActivity::class.java
                    }
                ).apply {
                    putExtra("showReward", showReward)
                    putExtra("openMiniGame", miniGameId)
                })
        }
    }

}
