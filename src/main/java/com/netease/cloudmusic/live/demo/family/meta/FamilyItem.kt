/*
 * Holds one family's data as read from JSON through a Moshi-generated adapter. Every field has a
 * default, so a missing key falls back to zero, false, null or empty. The fields index and
 * joinState are marked transient, so Moshi skips them and they serve only as mutable client-side
 * state.
 */
package com.netease.cloudmusic.live.demo.family.meta

import com.netease.cloudmusic.common.framework.KAbsModel
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class FamilyItem(
    val familyId: Long = 0,
    val name: String? = null,
    val nameStatus: Int = 0,
    val tag: String? = null,
    val level: Int = 0,
    val nowGrow: Long = 0,
    val nextGrow: Long = 0,
    val tagStatus: Int = 0,
    val limit: Int = 0,
    val num: Int = 0,
    val notauth: Boolean = false,
    val members: List<FamilyMember>? = null,
    val familyCover: String? = null,
    val someoneOnMic: Boolean = false,
    val ownerGender: Int? = null,
    val malePercent: Int? = null,
    val femalePercent: Int? = null,
    val myFamily: Boolean = false,
    var yunxinRoomId: String = "",//家族云信房间id
    var visitorModel: Int = 0,
    @Transient
    var index: Int = 0,
    @Transient
    var joinState: Int = JOIN_STATE_IDLE,
) : KAbsModel(), FamilyMeta {
    /**
     * Values for the transient joinState field, so they live only in memory and are never parsed
     * from JSON.
     */
    companion object {
        const val JOIN_STATE_IDLE = 0 //默认态
        const val JOIN_STATE_BUSY = 100
        const val JOIN_STATE_SUCCESS = 200
        const val JOIN_STATE_FAILURE = 300
        const val JOIN_STATE_PASS = 400
    }
}
