/*
 * Contract for running a mini game in a room. Configuration arrives through preInit, init and
 * afterRenewToken. bindAndLoad places the game in a parent ViewGroup at a given width, height,
 * language and game id. The refresh methods push coin, game and language changes, while leave and
 * destroy end the session.
 */
package unnamed

import androidx.fragment.app.Fragment
import android.view.ViewGroup
import com.netease.minigame.i.MiniGameConfig

interface MiniGamePresenter {


    fun afterRenewToken(config: MiniGameConfig?)


    fun bindAndLoad(
        parent: ViewGroup,
        urls: String,
        width: Int,
        height: Int,
        language: String,
        currentGameId: String
    )

    fun destroy()

    fun enableSound(close: Boolean)

    fun gameSource(): SortOrderSpec

    fun init(
        roomId: String,
        config: MiniGameConfig?,
        rtcProvider: List<GameChannelListener>,
        loadAsync: Boolean
    )

    fun leave()

    fun loadAsync(): Boolean

    fun preInit(config: MiniGameConfig?)

    fun preloadResource(actualGameUrlMap: List<String>, fragment: Fragment)

    fun refreshCoin(coin: String)

    fun refreshGame(game: String, gameUrls: String)

    /**
     * 切换游戏语言发生的变化
     */
    fun refreshLanguage(language: String)

    fun updateCurrentGame(currentGameId: String)
}
