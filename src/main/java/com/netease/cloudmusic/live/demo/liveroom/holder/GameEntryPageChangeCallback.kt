/*
 * A ViewPager2 page callback that logs an impression for the game at the selected page, looked up
 * in the entry's game list.
 */
package com.netease.cloudmusic.live.demo.liveroom.holder

import androidx.viewpager2.widget.ViewPager2
import com.netease.cloudmusic.live.demo.liveroom.meta.GameEntryData
import unnamed.ActionEvent

/**
 * Reports the game that the game-entry banner turns to, while the holder shows this entry.
 */
class GameEntryPageChangeCallback(
    private val data: GameEntryData?,
    private val holder: LiveRoomGameEntryHolder
) : ViewPager2.OnPageChangeCallback() {

    override fun onPageSelected(position: Int) {
        val games = data?.gameList.orEmpty()
        // An empty list also guards the modulo below against dividing by zero; a holder view with
        // no parent is not on screen, so nothing is logged.
        if (games.isEmpty() || holder.itemView.parent == null) return
        // The modulo wraps positions past the end: position 7 with 3 games picks games[1].
        val game = games[position % games.size]
        ActionEvent.impress().doLog {
            mspm = "26.P55.S000.M000.K544.23579"
            appendBIResource(id = game.id.toString(), type = "game")
        }
    }
}
