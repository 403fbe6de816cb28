/*
 * Match info with an optional user id and a required wait time.
 */
package com.netease.bae.home.impl.match.privacy

import com.netease.bae.home.impl.match.IMatchInfo
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class PrivacyRoomMatchInfo(
    val userId: Long?,
    val waitTime: Int,
) : IMatchInfo
