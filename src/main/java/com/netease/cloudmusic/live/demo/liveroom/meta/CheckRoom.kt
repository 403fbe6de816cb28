/*
 * Result of a room access check: a nullable access flag and a message, both null by default.
 */
package com.netease.cloudmusic.live.demo.liveroom.meta

import com.netease.cloudmusic.INoProguard
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class CheckRoom(
    var access: Boolean? = null,
    var msg: String? = null
): INoProguard
