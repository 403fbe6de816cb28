/*
 * Opens a mini game from a config, a game id, a channel, a mode and two extra strings.
 */
package unnamed

import com.netease.minigame.i.MiniGameConfig

interface MiniGameLauncher {
    fun openGame(
        config: MiniGameConfig,
        gameId: String,
        channel: SortOrderSpec,
        mode: Int,
        ext: String,
        ext1: String
    )
}
