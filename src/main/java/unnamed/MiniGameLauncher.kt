package unnamed

import com.netease.minigame.i.MiniGameConfig

/**
 * Everything a launch needs comes in this one call.
 */
interface MiniGameLauncher {
    fun start(
        miniGameConfig: MiniGameConfig,
        roomId: String,
        provider: RtcProvider,
        leaveRunTime: Int,
        anchorCallId: String,
        anchorAccId: String
    )
}
