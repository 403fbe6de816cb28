/*
 * Declares the operations a mini-game manager offers: preInit and init for setup, then loading and
 * leaving games, listener registration, current info, resource preloading, coin refresh and
 * destroy. No behaviour is implemented here.
 */
package com.netease.minigame.i

import androidx.fragment.app.Fragment
import androidx.lifecycle.LifecycleOwner
import com.netease.cloudmusic.INoProguard
import unnamed.GameChannelListener
import unnamed.MiniGameInfo
import unnamed.ResultCallback2
import unnamed.SortOrderSpec

interface IMiniGameManager : INoProguard {

    fun preInit(config: MiniGameConfig)

    /**
     * isDebug defaults to false, so callers may pass only the key.
     */
    fun init(
        key: String,
        isDebug: Boolean = false
    )

    fun loadGame(lifecycleOwner: LifecycleOwner, gameId: String, pageType: SortOrderSpec,
                 scrollType: Int, count: Int, outParam: String?)

    fun leave(hostUid: String, roomId: SortOrderSpec, gameId: String)
    
    fun addObserver(listener: GameChannelListener)

    /**
     * Takes the same listener type as addObserver, so callers can pair each registration with a
     * removal.
     */
    fun removeObserver(listener: GameChannelListener)

    /**
     * The result is nullable, so callers must handle null.
     */
    fun currentInfo(): MiniGameInfo?

    fun logger(): ResultCallback2?

    fun destroy()

    fun preloadResource(paths: List<String>, urlHost: Fragment)

    fun refreshCoin(coinOwner: LifecycleOwner, function: Int, coinKey: String, cloudImg: String?)

}
