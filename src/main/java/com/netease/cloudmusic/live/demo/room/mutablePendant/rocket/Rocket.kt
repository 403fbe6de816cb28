/*
 * Holds the rocket pendant state as a mutable Moshi model that is refreshed in place from progress
 * messages and compared field by field. A caller passes a RocketProgressMessage.RocketProgress to
 * updateRocketProcess, which overwrites the progress fields only while the entrance is shown. The
 * two comparison methods then decide whether the object counts as the same item as another Rocket
 * and whether its contents have changed.
 */
package com.netease.cloudmusic.live.demo.room.mutablePendant.rocket

import com.netease.cloudmusic.common.framework.KAbsModel
import com.netease.cloudmusic.live.demo.chat.message.RocketProgressMessage
import com.squareup.moshi.JsonClass
import unnamed.AutoLoopChecker

@JsonClass(generateAdapter = true)
data class Rocket(
    var showEntrance: Boolean, //是否展示火箭挂件
    var currentLevelExp: Long, //当前等级经验值
    var endTimeMills: Long, //本轮公屏循环大秀结束时间
    var nextLevelExp: Long, //下一级经验值
    var icon: String, //当前liveMin
    var url: String, //跳转
    var totalExp: Long, //总的火箭值
    var rocketLevel: Int, //排行榜中的等级
    var rocketProcessPercent: Int, //火箭进度到占下一级百分比
    var rocketStatus: Int, //火箭状态
    var rocketBonus: Map<Int, List<RocketBonus>>, //火箭当前等级的红包返利
) : KAbsModel(), AutoLoopChecker {


    companion object {
        //0-不显示状态
        const val RocketStatusNone = 0

        //1-静态图升级状态（1级）
        const val RocketStatusStatic = 1

        //2-动态图升级状态（1~2级）
        const val RocketStatusDynamic2 = 2

        //3-动态图升级状态（1~5级）
        const val RocketStatusDynamic5 = 3
    }

    /**
     * Mutates and returns this same instance, or returns null when the message is null or
     * showEntrance is false. Only seven fields follow the message: endTimeMills, url, rocketBonus
     * and showEntrance are kept.
     */
    fun updateRocketProcess(rocketProgress: RocketProgressMessage.RocketProgress?): Rocket? {
        if (rocketProgress == null) return null
        if (showEntrance) {
            currentLevelExp = rocketProgress.currentLevelExp
            nextLevelExp = rocketProgress.nextLevelExp
            rocketLevel = rocketProgress.rocketLevel
            totalExp = rocketProgress.totalExp
            rocketStatus = rocketProgress.rocketStatus
            rocketProcessPercent = rocketProgress.rocketProcessPercent
            icon = rocketProgress.icon
            return this
        }
        return null
    }

    /**
     * Any two Rocket objects count as the same item, whatever their fields hold.
     */
    override fun areItemsTheSame(o: Any): Boolean {
        return o is Rocket
    }

    /**
     * True only when all eleven constructor properties match; rocketBonus uses map and list
     * equality, so bonus entries compare by rewardPic and rewardName.
     */
    override fun areContentsTheSame(compareTo: Any): Boolean {
        if (compareTo is Rocket) {
            if (showEntrance == compareTo.showEntrance &&
                currentLevelExp == compareTo.currentLevelExp &&
                endTimeMills == compareTo.endTimeMills &&
                nextLevelExp == compareTo.nextLevelExp &&
                icon == compareTo.icon &&
                url == compareTo.url &&
                totalExp == compareTo.totalExp &&
                rocketLevel == compareTo.rocketLevel &&
                rocketProcessPercent == compareTo.rocketProcessPercent &&
                rocketStatus == compareTo.rocketStatus &&
                rocketBonus == compareTo.rocketBonus
            ) {
                return true
            }
        }
        return false
    }

    /**
     * Always true, with no condition on the rocket's state.
     */
    override fun checkAutoLoop(): Boolean = true
}
