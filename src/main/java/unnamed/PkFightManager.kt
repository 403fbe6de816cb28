package unnamed

import com.netease.cloudmusic.live.demo.mic.pk.meta.PkGroundFightMeta

/**
 * The camp fights that arrived over IM and are not shown yet, one queue for my room and one for the
 * target room. The PK info panel records each fight and takes the oldest one whenever its side is
 * free; the queues are cleared when a PK starts or the room is left.
 */
object PkFightManager {

    /**
     * One recorded fight: the damage it dealt, or, with no damage, the end of the fight display.
     */
    class CampFight(val damage: Long) {
        val isDamage: Boolean get() = damage > 0
        val isFightFinished: Boolean get() = damage <= 0
    }

    private val mineFights = ArrayDeque<CampFight>()
    private val targetFights = ArrayDeque<CampFight>()

    private fun fights(isMine: Boolean) = if (isMine) mineFights else targetFights

    fun recordFight(isMine: Boolean, fight: PkGroundFightMeta) {
        fights(isMine).addLast(CampFight(fight.atkNum ?: 0L))
    }

    fun takeCampFight(isMine: Boolean): CampFight? = fights(isMine).removeFirstOrNull()

    fun clear() {
        mineFights.clear()
        targetFights.clear()
    }
}
