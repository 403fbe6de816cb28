/*
 * Describes one live room entry, read through a generated Moshi adapter. It also carries a list
 * index and a colour set that is picked at random from a shared palette on first read and then
 * kept.
 */
package com.netease.cloudmusic.live.demo.liveroom.meta

import com.netease.cloudmusic.INoProguard
import com.squareup.moshi.JsonClass
import unnamed.RoomColorPalette

@JsonClass(generateAdapter = true)
data class RoomItem (
        var liveRoomNo: Long? = null,
        var gender: Int? = null,
        var numOfPeople: Long? = null,
        var roomCover: String? = null,
        var slogan: String? = null,
        var roomType: Int? = null,
        var rocketStatus: Int? = null,
        var rocketIcon: String? = null,
        val wheelStatus: Int? = null,
        val numOfPos: Long? = null,
        val nationalFlagUrl: String = "",
        val wheelNumber: Int = 0,
        val gameLobby: Boolean = false,
        var pkId: Long = 0
): LiveRoomMeta, INoProguard {
    /**
     * Declared outside the constructor, so it is left out of equals, hashCode, toString and copy.
     */
    var index: Int = 0

    @Transient
    private val bgColors = RoomColorPalette.instance

    // Lazily picks a random colour set from the palette on first access
    var colorConfig: RoomColor? = null
        get() {
            if (field == null) {
                // Scales a value in [0, 1) and truncates it. For example, a size of 5 and a random
                // value of 0.73 give 3.65, so index 3 is used.
                val i = (Math.random() * bgColors.size).toInt()
                field = bgColors[i]
                return field
            }
            return field
        }
}
