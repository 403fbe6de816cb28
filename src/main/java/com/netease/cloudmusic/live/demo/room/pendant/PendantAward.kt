package com.netease.cloudmusic.live.demo.room.pendant

import com.netease.cloudmusic.INoProguard
import com.squareup.moshi.JsonClass

/**
 * The room's award wheel pendant: whether a round has started or is about to, the wheels to the
 * super wheel and the countdown, the worth gathered in all and in this wheel, and the round's length.
 */
@JsonClass(generateAdapter = true)
data class PendantAward(
    val start: Boolean,
    val superWheels: Int,
    val toStart: Boolean,
    val countdownWheels: Int,
    val totalWorth: Long,
    val wheelWorth: Long,
    val duration: Long
) : INoProguard
