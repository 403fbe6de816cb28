/*
 * Heartbeat payload of matchId, type and source; interval sits outside the constructor, so the
 * adapter leaves it at 10.
 */
package com.netease.bae.home.impl.match.order

import com.netease.cloudmusic.common.framework.KAbsModel
import com.squareup.moshi.JsonClass

import kotlin.jvm.Transient

@JsonClass(generateAdapter = true)
data class MatchHeartBeatMeta constructor(

    val matchId:Long,

    val type:Int,

    val source: Int
): KAbsModel() {

    @Transient
    var interval: Long = 10L
}
