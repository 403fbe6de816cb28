package com.netease.cloudmusic.live.demo.mic.pk.meta

/**
 * One attack of the PK record: its attack number and whether it came from this room.
 */
data class PkFightInfoMeta(
    val atkNum: Long,
    val isMyRoom: Boolean
)
