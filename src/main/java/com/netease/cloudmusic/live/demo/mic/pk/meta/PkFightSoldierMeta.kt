/*
 * Holds one army entry for the pk fight code. Every constructor property is nullable and defaults
 * to 0, an empty string or null, and Moshi generates its JSON adapter. num is declared in the
 * class body, so the data-class equals, hashCode, toString and copy ignore it. The two checks
 * compare armyType and status against the companion constants.
 */
package com.netease.cloudmusic.live.demo.mic.pk.meta

import com.netease.cloudmusic.common.framework.KAbsModel
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class PkFightSoldierMeta(
    var id: Long? = 0,
    var armyCode: String? = "",    // 军队编码
    var armyName: String? = "",    // 军队名称
    var armyImgUrl: PkArmyImgDto? = null,    // 军队图片信息
    var armyLevel: Int? = 0,    // 军队等级
    var str: Long? = 0,    // 力量值
    var dex: Long? = 0,    // 敏捷值
    var atk: Long? = 0,    // 攻击
    var pow: Long? = 0,    // 战斗力
    var status: Int? = 0,    // 军队可用状态: 0=禁用, 1=可用
    var ext: Ext? = null,
    var atkType: Int? = 0,    // 士兵攻击类型
    var atkImgUrl: PkArmyAtkImgDto? = null,
    var armyType: Int? = 0,    // 士兵类型
    var atkDuration: Int? = 0,  // 攻击时长
) : KAbsModel() {

    // 数量
    var num = 0

    /**
     * A null armyType and a static one (1) both give false.
     */
    fun isDynamic(): Boolean {
        return armyType == ARMY_TYPE_DYNAMIC
    }

    /**
     * A null status counts as unusable, the same as STATUS_DISABLE.
     */
    fun isUsable(): Boolean {
        return status == STATUS_ENABLE
    }

    companion object {
        /** 状态：禁用状态 */
        const val STATUS_DISABLE = 0

        /** 状态：可用状态 */
        const val STATUS_ENABLE = 1

        const val ATK_TYPE_LOW = 1     // 士兵攻击类型：低级兵
        const val ATK_TYPE_HIGH = 2    // 士兵攻击类型：高级兵
        const val ATK_TYPE_CD = 3      // 士兵攻击类型：CD时长
        const val ATK_TYPE_PRESENT = 4 // 士兵攻击类型：呈现

        const val ARMY_TYPE_STATIC = 1 // 静态
        const val ARMY_TYPE_DYNAMIC = 2 // 动态

    }
}
