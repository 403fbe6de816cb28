/*
 * Describes one flying attack animation: its launch and explosion resources, its flight time, and
 * its start and end positions. Callers set the start centre and the end top-left corner. The
 * getters then derive the other corner or centre, the per-millisecond step and the heading angle
 * from the fixed 300 by 250 box. Three callbacks default to no-ops, and atkSoldierKey identifies
 * the attack together with its soldier type.
 */
package com.netease.cloudmusic.live.demo.mic.pk.meta

import com.netease.cloudmusic.live.demo.mic.pk.drawable.PkFightAnimDrawable
import kotlin.math.atan2

class PkFightAnimMeta(
    val startUrl: String,  // 发射态资源
    val bombUrl: String, // 爆破态资源
    val flyDuration: Long,  // 飞行时间
    val isAnim: Boolean,
) {
    companion object {
        const val ANIM_SMALL_FLAY = "https://cdn.example/pk/anim_small_flay.webp"
        const val ANIM_SMALL_BOMB = "https://cdn.example/pk/anim_small_bomb.webp"
        const val ANIM_BIG_BOMB = "https://cdn.example/pk/anim_big_bomb.webp"
        const val ANIM_BIG_FLAY = "https://cdn.example/pk/anim_big_flay.webp"

        /**
         * The animation box size. Halves use integer division, giving 150 and 125.
         */
        const val WIDTH = 300
        const val HEIGHT = 250
    }

    /**
     * Until this is set, no real timestamp can reach Long.MAX_VALUE, so any check that now has
     * passed this start time fails.
     */
    var mCanStartTime: Long = Long.MAX_VALUE //可以开始播放的时间
    var mLoadStartTime: Long = 0

    var startCenterPointX = 0f
    var startCenterPointY = 0f

    /**
     * The end is stored as a top-left corner and the start as a centre; these getters convert
     * between the two by adding or subtracting the half-box offsets.
     */
    val endCenterPointX get() = realEndX + WIDTH / 2
    val endCenterPointY get() = realEndY + HEIGHT / 2

    val realStartX get() = startCenterPointX - WIDTH/2 //取左上角
    val realStartY get() = startCenterPointY - HEIGHT/2
    var realEndX = 0f
    var realEndY = 0f

    /**
     * Example: start centre (100,100) and realEnd (400,300) give end centre (550,425). With
     * flyDuration 500 the steps are 450/500 = 0.9 and 325/500 = 0.65. flyDuration must be positive
     * for a finite step.
     */
    val preMillisecondsX get() = (endCenterPointX - startCenterPointX) / flyDuration  //每毫秒移动多少px
    val preMillisecondsY get() = (endCenterPointY - startCenterPointY) / flyDuration  //每毫秒移动多少px
    /**
     * Both corners carry the same offsets, so this equals the angle between the centres. In the
     * example above it is atan2(325,450), about 35.8 degrees.
     */
    val angle get() = atan2((realEndY - realStartY).toDouble(), (realEndX - realStartX).toDouble()) * 180 / Math.PI //角度

    var atkId: Long? = 0  // 每次攻击唯一id
    var mSoldier: PkFightSoldierMeta? = null // 具体怪物信息
    var mTotalSoldierCount = 0 // 当前攻击该类怪物总数

    var mReadyCallback: (PkFightAnimDrawable) -> Unit = { _ ->

    }
    var mStartCallback: (PkFightAnimMeta) -> Unit = {  //动画开始回调
    }
    var mItemPlayFinishCallback: (PkFightAnimMeta) -> Unit = {
    }

    /**
     * With no soldier set, the key reads like "0_null" because the template prints null.
     */
    val atkSoldierKey get() = "${atkId}_${mSoldier?.armyCode}"

    /**
     * Only the four constructor values count, so two attacks with the same resources and duration
     * are equal whatever their positions, ids or callbacks.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is PkFightAnimMeta) return false
        if (startUrl != other.startUrl) return false
        if (bombUrl != other.bombUrl) return false
        if (flyDuration != other.flyDuration) return false
        return isAnim == other.isAnim
    }

    override fun hashCode(): Int {
        var result = startUrl.hashCode()
        result = 31 * result + bombUrl.hashCode()
        result = 31 * result + flyDuration.hashCode()
        result = 31 * result + if (isAnim) 1 else 0
        return result
    }

    override fun toString(): String {
        // Printing evaluates every derived getter, including the divisions by flyDuration.
        return "PkFightAnimMeta(" +
                "startUrl='$startUrl', " +
                "bombUrl='$bombUrl', " +
                "flyDuration=$flyDuration, " +
                "mCanStartTime=$mCanStartTime, " +
                "mLoadStartTime=$mLoadStartTime, " +

                "startCenterPointX=$startCenterPointX, " +
                "startCenterPointY=$startCenterPointY, " +
                "endCenterPointX=$endCenterPointX, " +
                "endCenterPointY=$endCenterPointY, " +
                "realStartX=$realStartX, " +
                "realStartY=$realStartY, " +
                "realEndX=$realEndX, " +
                "realEndY=$realEndY, " +

                "preMillisecondsX=$preMillisecondsX, " +
                "preMillisecondsY=$preMillisecondsY, " +
                "angle=$angle" +
                ")"
    }
}
