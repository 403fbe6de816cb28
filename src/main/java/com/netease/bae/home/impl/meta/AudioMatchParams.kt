/*
 * Model holding a user id, a type code, per-minute cost and income strings, several Int counters,
 * credit, coin and a topic, the only nullable field.
 */
package com.netease.bae.home.impl.meta

import com.netease.cloudmusic.common.framework.KAbsModel
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class AudioMatchParams(
    val userId: Long,
    val type: Int,
    val freeMinutes: Int,
    val costPerMin: String,
    val incomePerMin: String,
    val freeCount: Int,
    val surplusFreeCount: Int,
    val incCount: Int,
    val credit: Int,
    val coin: Int,
    val topic: String?,
) : KAbsModel() {

    companion object {
        const val UNKNOWN_TYPE = 0
        const val TIME_TYPE = 1
        const val COUNT_TYPE = 2
    }
}
