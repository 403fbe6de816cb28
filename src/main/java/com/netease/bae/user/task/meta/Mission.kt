/*
 * Represents a single task read from JSON, with only id fixed at construction and every other
 * field mutable. Two Missions are equal, and hash alike, whenever their ids match, while
 * areContentsTheSame also requires the base check and an equal status. A status change therefore
 * counts as changed content of the same item, not as a different item.
 */
package com.netease.bae.user.task.meta

import com.netease.cloudmusic.common.framework.KAbsModel
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class Mission(
        /**
         * 任务id
         */
        val id: Long
) : KAbsModel() {
    companion object {
        const val STATUS_TODO = 0
        const val STATUS_DONE = 2
        const val STATUS_AWARDED = 3
    }

    var sort: Int = 0

    /**
     * 任务状态 0:待做 2:完成but未领取 3:已完成且领取
     */
    var status: Int = 0



    /**
     * 任务的价值
     */
    var rewardWorth: Float = 0f

    /**
     * 任务代码
     */
    var actionCode: String = ""

    /**
     * 任务名称
     */
    var name: String = ""

    /**
     * 描述
     */
    var desc: String = ""

    /**
     * url地址
     */
    var jumpUrl: String = ""

    /**
     * 奖励单位
     */
    var rewardUnit: String = ""

    override fun areContentsTheSame(compareTo: Any): Boolean {
        return compareTo is Mission
                && super.areContentsTheSame(compareTo)
                && status == compareTo.status
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is Mission) return false

        return id == other.id
    }

    override fun hashCode(): Int {
        return id.hashCode()
    }

    /**
     * A status of 1, or any other value besides 2 and 3, counts as unfinished.
     */
    fun isFinished(): Boolean {
        return status == STATUS_DONE || status == STATUS_AWARDED
    }

    override fun toString(): String {
        return "Mission(id=$id)"
    }


}
