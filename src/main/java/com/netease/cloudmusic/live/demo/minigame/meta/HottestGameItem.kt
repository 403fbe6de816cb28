/*
 * Holds the hottest rooms for a list row of view type 1, empty by default.
 */
package com.netease.cloudmusic.live.demo.minigame.meta

import com.netease.cloudmusic.live.demo.liveroom.meta.RoomItem

class HottestGameItem : IMiniGameItem {
    override fun viewType(): Int = 1
    var hottest: List<RoomItem> = listOf()
}
