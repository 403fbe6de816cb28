/*
 * Pairs a string value with an integer status, defaulting to an empty string and zero.
 */
package com.netease.bae.message.impl.team.actor.vm

import com.netease.cloudmusic.INoProguard
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class StatefulValue(
    val value: String = "",
    val status:Int = 0
): INoProguard
