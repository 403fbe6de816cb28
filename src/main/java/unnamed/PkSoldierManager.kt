/*
 * Looks up PK soldier metadata by army code within a replaceable list. The dynamic and usable
 * views are refiltered from soldiers on each access, so reassigning soldiers takes effect at once.
 * matchSoldiers and collectSoldiers search dynamic soldiers, while findSoldierByCode and
 * updateSoldierNums search usable ones.
 */
package unnamed

import com.netease.cloudmusic.live.demo.mic.pk.meta.Army
import com.netease.cloudmusic.live.demo.mic.pk.meta.PkFightSoldierMeta
import com.netease.cloudmusic.live.demo.mic.pk.meta.PkGroundFightMeta

class PkSoldierManager(originSoldiers: List<PkFightSoldierMeta>) {

    var soldiers: List<PkFightSoldierMeta> = originSoldiers

    val dynamicSoldiers: List<PkFightSoldierMeta>
        get() = soldiers.filter { it.isDynamic() }

    val usableSoldiers: List<PkFightSoldierMeta>
        get() = soldiers.filter { it.isUsable() }

    //根据兵种code获取兵种信息
    fun findSoldierByCode(armyCode: String?): PkFightSoldierMeta? {
        if (armyCode.isNullOrEmpty()) {
            return null
        }
        return usableSoldiers.find { it.armyCode == armyCode }
    }

    //按兵种code匹配动态兵种
    fun matchSoldiers(armyList: List<Army>?): List<PkFightSoldierMeta>? {
        armyList ?: return null
        // Results follow armyList order; an army with no dynamic match is skipped, and a repeated
        // code yields the same soldier twice.
        return armyList.mapNotNull { army ->
            dynamicSoldiers.find { it.armyCode == army.armyCode }
        }
    }

    //更新兵种个数
    fun updateSoldierNums(armyList: List<Army>?): List<PkFightSoldierMeta>? {
        armyList ?: return null
        // Mutates matched soldiers in place; a null army num sets 1, and armies without a usable
        // match are dropped from the result.
        return armyList.mapNotNull { army ->
            usableSoldiers.find { it.armyCode == army.armyCode }?.also { it.num = army.num ?: 1 }
        }
    }

    fun collectSoldiers(meta: List<PkGroundFightMeta>?): List<PkFightSoldierMeta>? {
        meta ?: return null
        val ret = mutableListOf<PkFightSoldierMeta>()
        meta.forEach { ground ->
            matchSoldiers(ground.armyList)?.let { ret.addAll(it) }
        }
        return ret
    }
}
