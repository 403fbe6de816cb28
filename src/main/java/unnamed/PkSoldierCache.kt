package unnamed

import com.netease.cloudmusic.live.demo.mic.pk.meta.PkFightSoldierMeta
import com.netease.cloudmusic.live.demo.mic.pk.meta.PkGroundFightMeta

/**
 * The last attack of each user in the running PK, by user id, so a fight row can show that
 * attack's soldiers again when it is rebound.
 */
object PkSoldierCache {
    private val fights = HashMap<String, PkGroundFightMeta>()

    fun put(userId: String, fight: PkGroundFightMeta) {
        fights[userId] = fight
    }

    fun getSoldiers(userId: String): List<PkFightSoldierMeta>? = fights[userId]?.soldiers

    fun clear() {
        fights.clear()
    }
}
