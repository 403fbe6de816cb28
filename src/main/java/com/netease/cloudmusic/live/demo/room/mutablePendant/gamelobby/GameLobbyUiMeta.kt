/*
 * Holds the game lobby pendant's background and text for list diffing.
 */
package com.netease.cloudmusic.live.demo.room.mutablePendant.gamelobby

import com.netease.cloudmusic.common.framework.KAbsModel
import unnamed.AutoLoopChecker

class GameLobbyUiMeta(
    val background: String,
    val desc: String
) : KAbsModel(), AutoLoopChecker {

    override fun checkAutoLoop(): Boolean {
        return true
    }

    /**
     * Any two instances count as the same item, so a change in background or desc updates that one
     * slot in place.
     */
    override fun areItemsTheSame(other: Any): Boolean {
        return other is GameLobbyUiMeta
    }

    override fun areContentsTheSame(other: Any): Boolean {
        return other is GameLobbyUiMeta && other.background == background && other.desc == desc
    }
}
