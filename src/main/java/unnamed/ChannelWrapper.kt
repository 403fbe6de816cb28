package unnamed

import android.view.ViewGroup
import com.netease.minigame.MiniGameManagerImpl
import com.netease.minigame.i.IMiniGameManager

/**
 * Puts the game of one engine channel into a container: the manager binds the running game's
 * engine view there and loads it.
 */
class ChannelWrapper(val channel: SortOrderSpec) {

    fun show(container: ViewGroup, meta: MiniGamePluginMeta) {
        val manager = ServiceLocator.service(IMiniGameManager::class.java) as? MiniGameManagerImpl ?: return
        manager.bindAndLoad(container, channel, meta.mode, meta.ext, meta.tag)
    }
}
