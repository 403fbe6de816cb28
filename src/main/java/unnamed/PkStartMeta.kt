/*
 * Holds the two rooms of a PK start and compares both by value. Order matters, so swapping ourRoom
 * and otherRoom gives an unequal object.
 */
package unnamed

import com.netease.cloudmusic.live.demo.mic.pk.meta.RoomInfo

class PkStartMeta(
    val ourRoom: RoomInfo,
    val otherRoom: RoomInfo
) {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is PkStartMeta) return false

        if (ourRoom != other.ourRoom) return false
        if (otherRoom != other.otherRoom) return false

        return true
    }

    override fun hashCode(): Int {
        // Combines both hashes as 31*a+b, consistent with equals.
        return ourRoom.hashCode() * 31 + otherRoom.hashCode()
    }

    override fun toString(): String {
        return "PkStartMeta(ourRoom=$ourRoom, otherRoom=$otherRoom)"
    }
}
