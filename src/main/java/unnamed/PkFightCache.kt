package unnamed

import com.netease.cloudmusic.live.demo.mic.pk.meta.PkGroundFightMeta

/**
 * The attacks of the running PK, by attack id; cleared when a PK starts or the room is left.
 */
object PkFightCache {
    private val fights = HashMap<Long, PkGroundFightMeta>()

    fun clear() {
        fights.clear()
    }
}
