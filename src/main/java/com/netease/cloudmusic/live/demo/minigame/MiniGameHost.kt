package com.netease.cloudmusic.live.demo.minigame

import android.content.Context
import android.content.ContextWrapper
import android.content.Intent
import com.netease.cloudmusic.common.ApplicationWrapper
import com.netease.minigame.i.MiniGameConfig
import unnamed.MiniGameLauncher
import unnamed.MiniGamePluginMeta
import unnamed.SortOrderSpec

/**
 * The party rooms' side of the mini games: the launcher that opens a game page
 * ([MiniGamePlayerActivity]) and the coin colours of the game entries.
 */
object MiniGameHost {

    private const val START_COLOR = 0xFFFFC54A.toInt()
    private const val END_COLOR = 0xFFFF7B39.toInt()

    fun currentHost(): MiniGameLauncher = object : MiniGameLauncher {
        override fun openGame(
            config: MiniGameConfig,
            gameId: String,
            channel: SortOrderSpec,
            mode: Int,
            ext: String,
            ext1: String
        ) {
            MiniGamePlayerActivity.start(launchContext(), MiniGamePluginMeta(channel, gameId, false, mode, ext), ext1)
        }
    }

    /**
     * The application context, starting each page in a task of its own since no activity hosts it.
     */
    private fun launchContext(): Context = object : ContextWrapper(ApplicationWrapper.getInstance()) {
        override fun startActivity(intent: Intent) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            super.startActivity(intent)
        }
    }

    fun getStartColor(): Int = START_COLOR

    fun getEndColor(): Int = END_COLOR

    fun gradientStartColor(): Int = START_COLOR

    fun gradientEndColor(): Int = END_COLOR

    fun getGradientColors(): IntArray = intArrayOf(START_COLOR, END_COLOR)
}
